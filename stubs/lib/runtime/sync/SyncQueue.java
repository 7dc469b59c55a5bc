/* Stand-in for the lib.runtime.sync runtime library, which this source does not hold. */
package lib.runtime.sync;

import java.util.LinkedList;

/** A FIFO queue whose <code>take</code> waits, on this object's monitor, until an item is there. */
public class SyncQueue
{
	private LinkedList items = new LinkedList();

	public synchronized void put( Object obj )
	{
		items.addLast( obj );
		notifyAll();
	}

	public synchronized Object take() throws QueueException
	{
		while( items.isEmpty() )
		{
			try
			{
				wait();
			}
			catch( InterruptedException e )
			{
				throw new QueueException( "interrupted while waiting" );
			}
		}

		return items.removeFirst();
	}

	public synchronized int size()
	{
		return items.size();
	}
}
