/*
 * Byte-buffer transport contract for reading, writing and draining data; each operation may fail
 * with CodecException.
 */
package app.stream2;

public interface Codec extends Countable
{
	int read( final byte[] buffer ) throws CodecException;
	int read( final byte[] buffer, final int length ) throws CodecException;
	int write( final byte[] buffer, final int length ) throws CodecException;
	byte[] drain() throws CodecException;
}
