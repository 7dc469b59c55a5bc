/*
 * Failure raised by Codec reads, writes and drains, optionally carrying a message.
 */
package app.stream2;

import lib.runtime.sync.BaseException;

public class CodecException extends BaseException
{
	public CodecException()
	{
		super();
	}

	public CodecException( final String message )
	{
		super( message );
	}
}
