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
	private int threshold;
	private int batchSize;
	private int limit;
	/** Number of requested pages not yet finished. */
	private int pending;
	/** Milliseconds between page requests of one batch. */
	private long loadDelay;
	private LoaderThread worker;
	private long pollInterval;
	private String target;
	private Vector listeners;
	private static String message;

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
		this( _target, null, 4, 3 );
	}

	public PageLoader( String _target, ThreadGroup themeGroup,
		int pendingSize, int pendingBatchSize )
	{
		this( _target, themeGroup, pendingSize, pendingBatchSize, 500L, 0L );
	}

	public PageLoader( String _target, ThreadGroup themeGroup,
		int pendingSize, int pendingBatchSize, long loaderCycleDelay, long initialDelay )
	{
		setTarget( _target );
		listeners = new Vector();
		setThreshold( pendingSize );
		setBatchSize( pendingBatchSize );
		setPollInterval( loaderCycleDelay );
		setLoadDelay( initialDelay );
		limit = threshold + batchSize;
		reset();

		if( themeGroup != null )
		{
			worker = new LoaderThread( themeGroup, this );
		}
		else
		{
			worker = new LoaderThread( this );
		}

		worker.start();
	}

	public void finalize() throws Throwable
	{
		super.finalize();

		if( worker != null )
		{
			worker.halt();
			worker.finalize();
			worker = null;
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
		synchronized( this )
		{
			if( worker != null )
			{
				requestName = worker.getName();
			}
		}

		if( worker != null )
		{
			super.put( worker );
		}
	}

	public synchronized Object take() throws QueueException
	{
		return ( SimpleWorker )super.take();
	}

	public synchronized void reset()
	{
		synchronized( this )
		{
			requestName = "";
			pending = 0;
		}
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

	public void addListener( Listener x_listener )
	{
		if( x_listener != null )
		{
			listeners.addElement( x_listener );
		}
	}

	public void run()
	{
		Thread current = Thread.currentThread();

		if( current instanceof LoaderThread )
		{
			LoaderThread worker = ( LoaderThread )current;

			while( !worker.isHalted() )
			{
				if( ( size() < threshold ) && ( listeners.size() > 0 ) )
				{
					String lastName = null;
					int size = 0;
					int current_j = 0;

					synchronized( this )
					{
						if( ( size() + pending < ( threshold - 1 + batchSize ) ) && ( pending < limit ) )
						{
							current_j = pending;
							size = batchSize;
							pending += size;
							lastName = new String( requestName );
						}
					}

					if( size > 0 )
					{
						loadPages( size, lastName, current_j );
					}
				}

				if( !worker.isHalted() && ( pollInterval > 0L ) )
				{
					try
					{
						Thread.sleep( pollInterval );
					}
					catch( java.lang.InterruptedException e )
					{
					}
				}
			}
		}
	}

	protected StatusInfo createStatus( String type, String name, int item )
	{
		return new StatusInfo( type, name, item );
	}

	protected void notifyListeners( String type, String name, int id )
	{
		StatusInfo status = createStatus( type, name, id );
		StatusEvent event = new StatusEvent( this, 0x7c, status );

		for( int i = 0; i < listeners.size(); i += 1 )
		{
			try
			{
				Listener host = ( Listener )listeners.elementAt( i );
				host.onEvent( event );
			}
			catch( NullPointerException e )
			{
				listeners.removeElementAt( i );
				i -= 1;
			}
		}
	}

	/** Requests <code>size</code> consecutive pages starting at <code>current_j</code>,
	    pausing <code>loadDelay</code> milliseconds between them. */
	private void loadPages( int size, String name, int current_j )
	{
		for( int i = 0; i < size; i += 1 )
		{
			notifyListeners( getTarget(), name, current_j + i );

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
