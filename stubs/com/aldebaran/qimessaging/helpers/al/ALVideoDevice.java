/*
 * Stand-in for Aldebaran's qimessaging SDK and the NAO robot (a simulated robot in memory),
 * not the real SDK.
 */
package com.aldebaran.qimessaging.helpers.al;

import com.aldebaran.qimessaging.CallError;
import com.aldebaran.qimessaging.Session;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cameras of the simulated robot. Every frame is the same generated picture: red grows with
 * x, green grows with y, blue is constant. Like a robot, it has a limited number of subscriber
 * slots, freed again by unsubscribe.
 */
public class ALVideoDevice extends ALProxy {

	/** the number of subscriptions that can be open at once */
	private static final int SLOTS = 8;
	/** the number of subscriptions so far, used to make the ids unique */
	private int counter = 0;
	/** resolution index and colour space per subscriber id */
	private final Map<String, int[]> subscribers = new HashMap<String, int[]>();

	/**
	 * @param session
	 *            the session the calls go through
	 */
	public ALVideoDevice(Session session) {
		super(session);
	}

	/**
	 * Subscribes to a camera.
	 * 
	 * @param name
	 *            the subscriber name
	 * @param cameraIndex
	 *            the camera, 0 for the top one
	 * @param resolution
	 *            the resolution index r, 0 to 3, giving 160 &lt;&lt; r x 120 &lt;&lt; r pixels
	 * @param colorSpace
	 *            the colour space, reported back in the image; the bytes are always RGB
	 * @param fps
	 *            the frame rate
	 * @return a new subscriber id, name + "_" + counter
	 * @throws CallError
	 *             if the session is not connected, the resolution is unknown or all slots
	 *             are taken
	 */
	public String subscribeCamera(String name, int cameraIndex, int resolution,
			int colorSpace, int fps) throws CallError {
		call("subscribeCamera", name, cameraIndex, resolution, colorSpace, fps);
		if (resolution < 0 || resolution > 3) {
			throw new CallError("unknown resolution " + resolution);
		}
		if (subscribers.size() >= SLOTS) {
			throw new CallError("no free subscriber slot");
		}
		String id = name + "_" + counter++;
		subscribers.put(id, new int[] { resolution, colorSpace });
		return id;
	}

	/**
	 * Ends a subscription and frees its slot.
	 * 
	 * @param id
	 *            the subscriber id from subscribeCamera
	 * @return whether the id was subscribed
	 * @throws CallError
	 *             if the session is not connected
	 */
	public boolean unsubscribe(String id) throws CallError {
		call("unsubscribe", id);
		return subscribers.remove(id) != null;
	}

	/**
	 * Takes a picture for a subscriber.
	 * 
	 * @param id
	 *            the subscriber id from subscribeCamera
	 * @return the image: width, height, number of layers (3), colour space, time stamp seconds,
	 *         time stamp microseconds, and a ByteBuffer with the RGB bytes, width x height x 3
	 * @throws CallError
	 *             if the session is not connected or the id is unknown
	 */
	public List<Object> getImageRemote(String id) throws CallError {
		call("getImageRemote", id);
		int[] subscriber = subscribers.get(id);
		if (subscriber == null) {
			throw new CallError("unknown subscriber " + id);
		}
		int width = 160 << subscriber[0];
		int height = 120 << subscriber[0];
		byte[] data = new byte[width * height * 3];
		int i = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				data[i++] = (byte) (x * 255 / (width - 1));
				data[i++] = (byte) (y * 255 / (height - 1));
				data[i++] = (byte) 128;
			}
		}
		long now = System.currentTimeMillis();
		List<Object> image = new ArrayList<Object>();
		image.add(width);
		image.add(height);
		image.add(3);
		image.add(subscriber[1]);
		image.add((int) (now / 1000));
		image.add((int) (now % 1000) * 1000);
		image.add(ByteBuffer.wrap(data));
		return image;
	}
}
