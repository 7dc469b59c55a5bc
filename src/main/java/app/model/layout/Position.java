/*
 * Layout element whose value can be repositioned by setting x and y coordinates.
 */
package app.model.layout;

public interface Position extends Element
{
	void setX( final int x );

	void setY( final int y );

	boolean equals( final Object object );

	String toString();
}
