/*
 * Job that is also a Codec, pairing a Packet with a layout Element under a name. It can be cloned
 * and can produce a Worker, which may fail with SessionException.
 */
package app.task.request;

import app.model.layout.Element;
import app.session.SessionException;
import app.session.data.Packet;
import app.stream2.Codec;
import app.task.Job;
import app.task.worker.Worker;

import java.io.Serializable;

public interface Request extends Job, Codec, Serializable, Cloneable
{
	Packet getPacket();

	void setPacket( Packet packet );

	Element getElement();

	void setElement( Element element );

	String getName();

	void setName( final String name );

	Object clone();

	Worker getWorker() throws SessionException;

	String toString();
}
