/* Stand-in for the lib.runtime.sync runtime library, which this source does not hold. */
package lib.runtime.sync;

public class QueueException extends BaseException
{
	public QueueException( String message )
	{
		super( message );
	}
}
