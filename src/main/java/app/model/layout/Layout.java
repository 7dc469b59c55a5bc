package app.model.layout;

/** Defines structural properties of a data element: <code>Position</code>
    and <code>Timing</code>. */
public interface Layout
{
	Position getPosition();

	Timing getTiming();
}
