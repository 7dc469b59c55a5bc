/*
 * StoppableThread subclass that PageLoader.run requires: the loader loop runs only when its
 * current thread is a LoaderThread, optionally one created inside a thread group.
 */
package app.task.worker;

import lib.runtime.sync.thread.StoppableThread;

/** A thread container for task-based <code>PageLoader</code>. */
public class LoaderThread extends StoppableThread
{
	public LoaderThread( Runnable target )
	{
		super( target );
	}

	public LoaderThread( ThreadGroup group, Runnable target )
	{
		super( group, target );
	}
}
