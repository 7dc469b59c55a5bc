/* Stand-in for the lib.runtime.sync runtime library, which this source does not hold. */
package lib.runtime.sync.thread;

/** A thread that is told to stop by <code>halt</code>. */
public class StoppableThread extends Thread
{
	private volatile boolean halted;

	public StoppableThread( Runnable target )
	{
		super( target );
	}

	public StoppableThread( ThreadGroup group, Runnable target )
	{
		super( group, target );
	}

	/** Marks the thread halted and interrupts its sleep. */
	public void halt()
	{
		halted = true;
		interrupt();
	}

	public boolean isHalted()
	{
		return halted;
	}

	public void finalize()
	{
		halt();
	}
}
