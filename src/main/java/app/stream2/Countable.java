/*
 * Anything that can report its size as an int count.
 */
package app.stream2;

public interface Countable
{
	int size();
}
