/* Stand-in for the lib.runtime.sync runtime library, which this source does not hold. */
package lib.runtime.sync;

public class BaseException extends Exception
{
	public BaseException()
	{
		super();
	}

	public BaseException( String message )
	{
		super( message );
	}
}
