package app.event;

import app.status.StatusInfo;

import java.util.EventObject;

/** An event with an id and the <code>StatusInfo</code> it reports. */
public class StatusEvent extends EventObject
{
	private int id;
	private StatusInfo status;

	public StatusEvent( Object source, int id, StatusInfo status )
	{
		// EventObject throws IllegalArgumentException for a null source.
		super( source );
		this.id = id;
		this.status = status;
	}

	public int getId()
	{
		return id;
	}

	public StatusInfo getStatus()
	{
		return status;
	}
}
