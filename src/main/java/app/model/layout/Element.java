package app.model.layout;

import app.model.Measurable;
import app.model.value.Quantity;
import app.stream2.Codec;

import java.io.Serializable;

/** A Layout attribute based on a <code>Quantity</code> value.
    Classes implementing <code>Element</code> must support data
    transport via <code>Codec</code> interfaces. */
public interface Element extends Measurable, Codec, Serializable, Cloneable
{
	Quantity getValue();

	Object clone();
}
