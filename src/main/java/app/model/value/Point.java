/*
 * Mutable two-integer coordinate used as a Quantity. Every constructor chains down to the
 * two-argument form, which stores through the setters. Equality compares both coordinates and
 * treats null or any non-Point argument as unequal. toString joins two labels built at class load,
 * writing y first and then x.
 */
package app.model.value;

import java.io.Serializable;

public class Point implements Quantity, Serializable
{
	private int x;
	private int y;
	private static String[] strings;

	/**
	 * Builds both labels once per class load by XOR'ing each character with mask of its index;
	 * toString reads them from strings.
	 */
	static
	{
		char[] chars = "".toCharArray();
		int len = chars.length;

		for( int i = 0; len > i; i += 1 )
			chars[ i ] = ( char )( chars[ i ] ^ mask( i ) );

		String[] tmp = new String[ 2 ];
		tmp[ 0 ] = new String( chars ).intern();
		chars = "".toCharArray();
		len = chars.length;

		for( int i = 0; len > i; i += 1 )
			chars[ i ] = ( char )( chars[ i ] ^ mask( i ) );

		tmp[ 1 ] = new String( chars ).intern();
		strings = tmp;
	}

	/** XOR value applied to the character at the given position. */
	private static int mask( int i )
	{
		// The masks cycle every five characters, so index 7 uses the same value as index 2.
		switch( i % 5 )
		{
			case 0:
				return 39;
			case 1:
				return 79;
			case 2:
				return 125;
			case 3:
				return 13;
			default:
				return 93;
		}
	}

	public Point()
	{
		// The default point has x of 4 and y of 0.
		this( 4 );
	}

	public Point( final int _x )
	{
		this( _x, 0 );
	}

	public Point( final int _x, final int _y )
	{
		setX( _x );
		setY( _y );
	}

	public int getX()
	{
		return x;
	}

	public void setX( final int _x )
	{
		x = _x;
	}

	public int getY()
	{
		return y;
	}

	public void setY( final int _y )
	{
		y = _y;
	}

	public boolean equals( final Object object )
	{
		try
		{
			if( object == null )
			{
				return false;
			}

			// A non-Point argument throws ClassCastException here, which the catch below turns
			// into false.
			Point p = ( Point )object;

			return ( getX() == p.getX() ) && ( getY() == p.getY() );
		}
		catch( ClassCastException e )
		{
			return false;
		}
	}

	public String toString()
	{
		return new StringBuffer().append( strings[ 1 ] ).append( getY() )
			.append( strings[ 0 ] ).append( getX() ).append( "" ).toString();
	}
}
