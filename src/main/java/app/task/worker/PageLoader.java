/*
 * Background page-request pump built on a synchronized queue of workers. The constructor clamps
 * its settings, computes limit, clears state and starts a LoaderThread. That thread runs a loop
 * which, while the queue is below threshold and listeners exist, reserves a batch of page numbers
 * under the object lock and announces each page to the listeners as a status event. Finished
 * workers come back through taskFinished, which frees one pending slot and requeues the worker, so
 * pending counts pages requested but not yet finished.
 */
package app.task.worker;

import lib.runtime.sync.QueueException;
import lib.runtime.sync.SyncQueue;

import app.event.Listener;
import app.event.StatusEvent;
import app.status.StatusInfo;

import java.util.Vector;

public class PageLoader extends SyncQueue implements Runnable, TaskListener
{
	/** Name of the most recently queued worker, used for requested pages. */
	private String requestName;
	/**
	 * Queue size below which the loop requests more pages; always at least 1.
	 */
	private int threshold;
	/**
	 * Number of pages requested per batch; always at least 1.
	 */
	private int batchSize;
	/**
	 * Upper bound on pending, fixed at construction as threshold plus batchSize; later setter
	 * calls do not recompute it.
	 */
	private int limit;
	/** Number of requested pages not yet finished. */
	private int pending;
	/** Milliseconds between page requests of one batch. */
	private long loadDelay;
	private LoaderThread loaderThread;
	/**
	 * Pause in milliseconds between loop cycles; zero makes the loop run without sleeping.
	 */
	private long pollInterval;
	/**
	 * Sent as the status type of every page notification.
	 */
	private String target;
	/**
	 * Listener objects that receive status events; while it is empty the loop requests no pages.
	 */
	private Vector listeners;
	private static String message;

	/**
	 * Builds, once at class load, the message used for the ClassCastException that put throws.
	 */
	static
	{
		char[] chars = "".toCharArray();
		int len = chars.length;

		for( int i = 0; len > i; i += 1 )
			chars[ i ] = ( char )( chars[ i ] ^ mask( i ) );

		message = new String( chars ).intern();
	}

	/** XOR value applied to the character at the given position. */
	private static int mask( int i )
	{
		switch( i % 5 )
		{
			case 0:
				return 63;
			case 1:
				return 36;
			case 2:
				return 10;
			case 3:
				return 21;
			default:
				return 76;
		}
	}

	public PageLoader( String _target )
	{
		// Defaults are threshold 4, batch size 3, a 500 ms poll interval and no delay between
		// pages.
		this( _target, null, 4, 3 );
	}

	public PageLoader( String _target, ThreadGroup group,
		int pendingSize, int pendingBatchSize )
	{
		this( _target, group, pendingSize, pendingBatchSize, 500L, 0L );
	}

	public PageLoader( String _target, ThreadGroup group,
		int pendingSize, int pendingBatchSize, long loaderCycleDelay, long pageDelay )
	{
		setTarget( _target );
		listeners = new Vector();
		setThreshold( pendingSize );
		setBatchSize( pendingBatchSize );
		setPollInterval( loaderCycleDelay );
		setLoadDelay( pageDelay );
		// Computed after the setters, so the clamped values are used; threshold 4 and batch size 3
		// give a limit of 7.
		limit = threshold + batchSize;
		reset();

		if( group != null )
		{
			loaderThread = new LoaderThread( group, this );
		}
		else
		{
			loaderThread = new LoaderThread( this );
		}

		// Started last, so run sees every field already initialised.
		loaderThread.start();
	}

	/**
	 * Halts and finalizes the loader thread, then clears the reference so a second call skips this
	 * block.
	 */
	public void finalize() throws Throwable
	{
		super.finalize();

		if( loaderThread != null )
		{
			loaderThread.halt();
			loaderThread.finalize();
			loaderThread = null;
		}
	}

	public void setTarget( String path )
	{
		target = path;
	}

	public String getTarget()
	{
		return target;
	}

	/**
	 * Only SimpleWorker objects may enter the queue; anything else, including null, is rejected
	 * with ClassCastException.
	 */
	public void put( Object obj ) throws ClassCastException
	{
		if( !( obj instanceof SimpleWorker ) )
		{
			throw new ClassCastException( message );
		}
		else
		{
			enqueue( ( SimpleWorker )obj );
		}
	}

	public void enqueue( SimpleWorker worker )
	{
		// The name is updated under the object lock so that run copies a consistent requestName
		// when it reserves a batch; the queue insert itself happens outside this lock.
		synchronized( this )
		{
			if( worker != null )
			{
				requestName = worker.getName();
			}
		}

		// A null worker passed directly to enqueue is ignored.
		if( worker != null )
		{
			super.put( worker );
		}
	}

	/**
	 * Takes from the queue while holding the same object lock that guards pending and requestName.
	 */
	public synchronized Object take() throws QueueException
	{
		return super.take();
	}

	/**
	 * Clears the batch name and the pending count; the constructor calls this before the loader
	 * thread starts.
	 */
	public synchronized void reset()
	{
		requestName = "";
		pending = 0;
	}

	public void setPollInterval( long interval )
	{
		if( interval >= 0L )
		{
			pollInterval = interval;
		}
		else
		{
			pollInterval = 500L;
		}
	}

	/**
	 * Negative delays become zero, so the pages of one batch are announced back to back.
	 */
	public void setLoadDelay( long interval )
	{
		if( interval >= 0L )
		{
			loadDelay = interval;
		}
		else
		{
			loadDelay = 0L;
		}
	}

	/**
	 * Values below 1 are raised to 1, so 0 becomes 1; limit is not recomputed afterwards.
	 */
	public void setThreshold( int items )
	{
		if( items >= 1 )
		{
			threshold = items;
		}
		else
		{
			threshold = 1;
		}
	}

	public void setBatchSize( int items )
	{
		if( items >= 1 )
		{
			batchSize = items;
		}
		else
		{
			batchSize = 1;
		}
	}

	public void addListener( Listener listener )
	{
		if( listener != null )
		{
			listeners.addElement( listener );
		}
	}

	public void run()
	{
		Thread current = Thread.currentThread();

		// The loop needs isHalted to stop, so run does nothing when called on any other kind of
		// thread.
		if( current instanceof LoaderThread )
		{
			LoaderThread thread = ( LoaderThread )current;

			while( !thread.isHalted() )
			{
				// Unlocked pre-check; the decision is repeated under the lock below.
				if( ( size() < threshold ) && ( listeners.size() > 0 ) )
				{
					String lastName = null;
					int size = 0;
					int first = 0;

					synchronized( this )
					{
						// A batch is reserved only if queued plus pending items stay below
						// threshold - 1 + batchSize and pending is under limit. With threshold 4,
						// batch size 3 and an empty queue, the first cycle sees 0 < 6, reserves
						// pages 0 to 2 and sets pending to 3. The next sees 3 < 6, reserves pages
						// 3 to 5 and sets pending to 6. After that 6 < 6 fails until taskFinished
						// lowers pending.
						if( ( size() + pending < ( threshold - 1 + batchSize ) ) && ( pending < limit ) )
						{
							// The first page number is the pending count before this batch; for
							// example, it is 3 when three pages are outstanding.
							first = pending;
							size = batchSize;
							pending += size;
							lastName = requestName;
						}
					}

					// Notifications run outside the lock, so listener callbacks and page delays do
					// not block enqueue or taskFinished.
					if( size > 0 )
					{
						loadPages( size, lastName, first );
					}
				}

				// Sleeps between cycles; an interruption is swallowed and the loop goes back to
				// checking isHalted.
				if( !thread.isHalted() && ( pollInterval > 0L ) )
				{
					try
					{
						Thread.sleep( pollInterval );
					}
					catch( InterruptedException e )
					{
					}
				}
			}
		}
	}

	/**
	 * Override point for subclasses that need a different StatusInfo.
	 */
	protected StatusInfo createStatus( String type, String name, int item )
	{
		return new StatusInfo( type, name, item );
	}

	protected void notifyListeners( String type, String name, int id )
	{
		StatusInfo status = createStatus( type, name, id );
		// One event object is built and passed to every listener.
		StatusEvent event = new StatusEvent( this, 0x7c, status );

		for( int i = 0; i < listeners.size(); i += 1 )
		{
			try
			{
				Listener listener = ( Listener )listeners.elementAt( i );
				listener.onEvent( event );
			}
			catch( NullPointerException e )
			{
				// A null entry, or a listener that throws NullPointerException, is removed, and
				// the index steps back so the next listener is not skipped.
				listeners.removeElementAt( i );
				i -= 1;
			}
		}
	}

	/** Requests <code>size</code> consecutive pages starting at <code>first</code>,
	    pausing <code>loadDelay</code> milliseconds between them. */
	private void loadPages( int size, String name, int first )
	{
		for( int i = 0; i < size; i += 1 )
		{
			notifyListeners( getTarget(), name, first + i );

			// No pause follows the last page, so a batch of 3 with a 500 ms delay sleeps twice.
			if( i < size - 1 && loadDelay > 0L )
			{
				try
				{
					Thread.sleep( loadDelay );
				}
				catch( InterruptedException e )
				{
				}
			}
		}
	}

	/**
	 * Frees one pending slot without letting the count drop below zero, then requeues the worker
	 * through put, which throws ClassCastException for anything that is not a SimpleWorker.
	 */
	public void taskFinished( Worker worker )
	{
		synchronized( this )
		{
			if( pending > 0 )
			{
				pending -= 1;
			}
		}

		if( worker != null )
		{
			put( worker );
		}
	}
}
