/*
 * Non-negative millisecond timeout used as a Quantity, defaulting to 4000. Every constructor goes
 * through setTimeout, so a negative value is never stored. Equality compares the stored values,
 * and toString prefixes the value with a label built at class load.
 */
package app.model.value;

import java.io.Serializable;

public class Timeout implements Quantity, Serializable
{
	private long timeout;
	private static String label;

	/**
	 * Builds the label once per class load by XOR'ing each character with mask of its index.
	 */
	static
	{
		char[] chars = "".toCharArray();
		int len = chars.length;

		for( int i = 0; len > i; i += 1 )
			chars[ i ] = ( char )( chars[ i ] ^ mask( i ) );

		label = new String( chars ).intern();
	}

	/** XOR value applied to the character at the given position. */
	private static int mask( int i )
	{
		switch( i % 5 )
		{
			case 0:
				return 49;
			case 1:
				return 29;
			case 2:
				return 40;
			case 3:
				return 69;
			default:
				return 109;
		}
	}

	public Timeout()
	{
		this( 4000L );
	}

	public Timeout( final long interval )
	{
		setTimeout( interval );
	}

	public long getTimeout()
	{
		return timeout;
	}

	public void setTimeout( final long interval )
	{
		// Zero is accepted, while a negative interval such as -5 falls back to 4000 instead of
		// failing.
		if( interval >= 0L )
		{
			timeout = interval;
		}
		else
		{
			timeout = 4000L;
		}
	}

	public boolean equals( final Object object )
	{
		try
		{
			if( object == null )
			{
				return false;
			}

			Timeout other = ( Timeout )object;

			return getTimeout() == other.getTimeout();
		}
		catch( ClassCastException e )
		{
			return false;
		}
	}

	public String toString()
	{
		return new StringBuffer().append( label ).append( getTimeout() ).append( "" ).toString();
	}
}
