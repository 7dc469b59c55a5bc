package app.event;

/** Receives the status events of a <code>PageLoader</code>. */
public interface Listener
{
	/**
	 * onEvent declares no checked exceptions, so an implementation must handle its own.
	 */
	void onEvent( StatusEvent event );
}
