/*
 * Drives a PageLoader inside its own thread group. The constructor is expected to start exactly
 * one thread there. A queued worker should bring status events for pages 0, 1 and 2, carrying the
 * loader's type and the worker's name. taskFinished should queue a worker behind the first for
 * take, non-workers should be refused, and finalize should end the thread. A second test checks
 * the value rules of Timeout, Point and SimpleWorker.toString.
 */
package app.task.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.event.Listener;
import app.event.StatusEvent;
import app.model.value.Point;
import app.model.value.Timeout;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class PageLoaderTest
{
	@Test( timeout = 20000 )
	public void loaderRequestsPagesQueuesWorkersAndStops() throws Throwable
	{
		ThreadGroup group = new ThreadGroup( "loaders" );
		PageLoader loader = new PageLoader( "pages", group, 4, 3, 20L, 0L );
		Thread[] threads = new Thread[ 1 ];
		// The group holds only the loader's thread, so enumerate fills the one slot and the test
		// keeps that thread to join later.
		assertEquals( 1, group.enumerate( threads ) );

		SimpleWorker first = new SimpleWorker( null, null, "first" );
		loader.put( first );
		// Events arrive on the loader's thread. The blocking queue hands them to the test thread,
		// and polling with a timeout makes the test fail instead of hang.
		final LinkedBlockingQueue<StatusEvent> events = new LinkedBlockingQueue<StatusEvent>();
		loader.addListener( new Listener()
		{
			public void onEvent( StatusEvent event )
			{
				events.add( event );
			}
		} );

		for( int page = 0; page < 3; page += 1 )
		{
			StatusEvent event = events.poll( 5, TimeUnit.SECONDS );
			assertNotNull( "no request for page " + page, event );
			assertEquals( 0x7c, event.getId() );
			assertEquals( "pages", event.getStatus().getType() );
			assertEquals( "first", event.getStatus().getName() );
			assertEquals( page, event.getStatus().getItem() );
		}

		SimpleWorker done = new SimpleWorker( null, null, "done" );
		// taskFinished is expected to queue the worker in the same FIFO order, so take returns the
		// first worker put and then this one.
		loader.taskFinished( done );
		assertSame( first, loader.take() );
		assertSame( done, loader.take() );

		try
		{
			// The call compiles with a String, so the wrong type can only be caught at run time,
			// as ClassCastException.
			loader.put( "not a worker" );
			fail( "a String was queued" );
		}
		catch( ClassCastException expected )
		{
		}

		loader.finalize();
		// join waits at most 5 seconds, and isAlive then shows whether finalize really stopped the
		// thread.
		threads[ 0 ].join( 5000 );
		assertFalse( threads[ 0 ].isAlive() );
	}

	@Test
	public void valueRules()
	{
		// A negative timeout is expected to become 4000, while 25 stays as given.
		assertEquals( 4000L, new Timeout( -1L ).getTimeout() );
		assertEquals( 25L, new Timeout( 25L ).getTimeout() );

		assertTrue( new Point( 2, 3 ).equals( new Point( 2, 3 ) ) );
		assertFalse( new Point( 2, 3 ).equals( new Point( 3, 2 ) ) );
		// equals must return false, rather than throw, for another type and for null.
		assertFalse( new Point( 2, 3 ).equals( new Timeout( 2L ) ) );
		assertFalse( new Point( 2, 3 ).equals( null ) );

		assertTrue( new SimpleWorker( null, null, "idle" ).toString().contains( "idle" ) );
	}
}
