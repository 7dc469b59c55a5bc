package app.session.data;

/** The data a request carries. */
public class Packet
{
}
