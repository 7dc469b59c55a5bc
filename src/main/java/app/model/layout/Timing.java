/*
 * Layout element whose value carries a duration, set through setDuration.
 */
package app.model.layout;

public interface Timing extends Element
{
	void setDuration( long interval );

	boolean equals( final Object object );

	String toString();
}
