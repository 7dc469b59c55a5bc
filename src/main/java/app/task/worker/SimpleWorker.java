/*
 * Plain mutable Worker holding a Session, a Quantity and a name; it is the only Worker type that
 * PageLoader accepts into its queue. The no-argument constructor leaves all three fields null, and
 * the setters store whatever they receive. toString interleaves the fields with three labels built
 * once at class load, giving name, then session, then quantity.
 */
package app.task.worker;

import app.model.value.Quantity;
import app.session.core.Session;

public class SimpleWorker implements Worker
{
	private Session session;
	private Quantity quantity;
	private String name;
	private static String[] strings;

	/**
	 * Builds the three labels by XOR'ing each character with mask of its index; toString uses them
	 * in the order 0, 2, 1.
	 */
	static
	{
		char[] chars = "".toCharArray();
		int len = chars.length;

		for( int i = 0; len > i; i += 1 )
			chars[ i ] = ( char )( chars[ i ] ^ mask( i ) );

		String[] tmp = new String[ 3 ];
		tmp[ 0 ] = new String( chars ).intern();
		chars = "".toCharArray();
		len = chars.length;

		for( int i = 0; len > i; i += 1 )
			chars[ i ] = ( char )( chars[ i ] ^ mask( i ) );

		tmp[ 1 ] = new String( chars ).intern();
		chars = "".toCharArray();
		len = chars.length;

		for( int i = 0; len > i; i += 1 )
			chars[ i ] = ( char )( chars[ i ] ^ mask( i ) );

		tmp[ 2 ] = new String( chars ).intern();
		strings = tmp;
	}

	/** XOR value applied to the character at the given position. */
	private static int mask( int i )
	{
		// The five masks cycle by index, so position 5 reuses the value for position 0.
		switch( i % 5 )
		{
			case 0:
				return 101;
			case 1:
				return 81;
			case 2:
				return 21;
			case 3:
				return 71;
			default:
				return 40;
		}
	}

	public SimpleWorker()
	{
		this( null, null, null );
	}

	public SimpleWorker( Session _session, Quantity _quantity, String name )
	{
		setSession( _session );
		setQuantity( _quantity );
		setName( name );
	}

	public Session getSession()
	{
		return session;
	}

	public void setSession( Session _session )
	{
		session = _session;
	}

	public Quantity getQuantity()
	{
		return quantity;
	}

	public void setQuantity( Quantity _quantity )
	{
		quantity = _quantity;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String s )
	{
		name = s;
	}

	public String toString()
	{
		// StringBuffer appends null fields as the text null instead of failing.
		return new StringBuffer().append( strings[ 0 ] ).append( getName() ).append( strings[ 2 ] )
			.append( getSession() ).append( strings[ 1 ] ).append( getQuantity() ).append( "" ).toString();
	}
}
