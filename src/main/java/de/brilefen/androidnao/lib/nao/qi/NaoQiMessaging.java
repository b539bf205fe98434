package de.brilefen.androidnao.lib.nao.qi;

import android.accounts.NetworkErrorException;
import android.graphics.Bitmap;

import com.aldebaran.qimessaging.Application;
import com.aldebaran.qimessaging.CallError;
import com.aldebaran.qimessaging.Session;
import com.aldebaran.qimessaging.helpers.al.ALAudioDevice;
import com.aldebaran.qimessaging.helpers.al.ALAudioPlayer;
import com.aldebaran.qimessaging.helpers.al.ALAutonomousLife;
import com.aldebaran.qimessaging.helpers.al.ALBattery;
import com.aldebaran.qimessaging.helpers.al.ALLeds;
import com.aldebaran.qimessaging.helpers.al.ALMemory;
import com.aldebaran.qimessaging.helpers.al.ALMotion;
import com.aldebaran.qimessaging.helpers.al.ALRobotPosture;
import com.aldebaran.qimessaging.helpers.al.ALTextToSpeech;
import com.aldebaran.qimessaging.helpers.al.ALVideoDevice;

import de.brilefen.androidnao.context.NaoRobot;
import de.brilefen.androidnao.lib.nao.NaoController;
import de.brilefen.androidnao.lib.nao.NaoPosture;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * this class implements the NaoController interface using the Qi Messaging
 * interface of the Aldebaran SDK.
 * 
 */
public class NaoQiMessaging implements NaoController {

	/** width of the camera picture */
	final public static int WIDTH = 640;
	/** height of the camera picture */
	final public static int HEIGHT = 480;

	/** the camera picture colors */
	final public static int colorspace = 11;
	/** the resolution of the camera picture */
	final public static int resolution = 2;
	/** the frame rate of the returned camera picture */
	final public static int frameRate = 10;
	/** the camera number to take the photo */
	final public static int topCamera = 0;

	/** the relative speed for the motion of the joints */
	final private static float fractionMaxSpeed = 0.2f;

	/** the nao robot to use with this controller */
	private NaoRobot nao = null;

	/**
	 * Returns null until connect has finished and again after disconnect.
	 */
	@Override
	public NaoRobot getNaoRoboter() {
		return nao;
	}

	/** the messaging application to connect with the robot */
	Application app;
	/** the session to connect with the robot */
	Session session;
	/** generic proxy object */
	Object proxy;
	/** the motion proxy to move the joints of the robot */
	ALMotion alMotion;
	/** the text-to-speech proxy to let the robot talk */
	ALTextToSpeech speech;
	/** the posture proxy to change the posture of the robot */
	ALRobotPosture alPosture;
	/** the memory proxy to read data of the Nao */
	ALMemory alMemory;
	/** the device controller for the audio output */
	ALAudioDevice audio;
	/** the device controller to query the battery level */
	ALBattery battery;
	/** the device controller to read data from the video cams */
	ALVideoDevice video;
	/** the device controller to change the LEDs */
	ALLeds led;
	/** the controller to switch the autonomous life state */
	ALAutonomousLife autolife;
	/** the controller to play audio files */
	ALAudioPlayer sound;

	/**
	 * initialize the Nao QiMessaging interface
	 */
	public NaoQiMessaging() {
		// The Application is created once per controller, before connect opens any Session.
		super();
		app = new Application(new String[] {});
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#connect(de.brilefen.androidnao.context.NaoRobot)
	 */
	@Override
	public void connect(NaoRobot nao) throws Exception,
			NetworkErrorException {
		session = new Session();

		// Waits at most 500 ms for the TCP connection to the robot's ip and port.
		session.connect("tcp://" + nao.ip + ":" + nao.port).sync(500,
				TimeUnit.MILLISECONDS);

		speech = new ALTextToSpeech(session);
		speech.setAsynchronous(true);
		// Makes a first call through the new session right after connecting.
		speech.ping();

		alMotion = new ALMotion(session);

		alMemory = new ALMemory(session);

		alPosture = new ALRobotPosture(session);

		audio = new ALAudioDevice(session);

		battery = new ALBattery(session);

		led = new ALLeds(session);

		video = new ALVideoDevice(session);

		autolife = new ALAutonomousLife(session);

		sound = new ALAudioPlayer(session);

		// If a required proxy is missing, the session is closed and all references are dropped
		// before the exception leaves. The audio, led, autolife and sound proxies are not part of
		// this check.
		if (speech == null || alMotion == null || alMemory == null
				|| alPosture == null || battery == null || video == null) {
			this.disconnect();
			throw new NetworkErrorException("could not connect to robot");
		}

		// The robot is stored only after every proxy exists. getPosture and setPosture read nao,
		// so they need a finished connect.
		this.nao = nao;
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#disconnect()
	 */
	@Override
	public void disconnect() {
		// closing the session
		session.close();

		// dropping the references to the proxies and the robot
		speech = null;
		// After this, every proxy call below raises a NullPointerException that its catch block
		// prints. Getters then return their defaults (0, false or null), and getPosture throws
		// because it has no try block.
		alMotion = null;
		alMemory = null;
		alPosture = null;
		audio = null;
		battery = null;
		led = null;
		video = null;
		autolife = null;
		sound = null;
		nao = null;
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#getBatteryLevel()
	 */
	@Override
	public int getBatteryLevel() {
		// 0 is returned both when the call fails and when no robot is connected.
		int ret = 0;
		try {
			ret = battery.getBatteryCharge();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#getSoundLevel()
	 */
	@Override
	public int getSoundLevel() {
		int ret = 0;
		try {
			ret = audio.getOutputVolume();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setSoundLevel(int)
	 */
	@Override
	public void setSoundLevel(int new_level) {
		try {
			audio.setOutputVolume(new_level);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#isAutonomousLifeActive()
	 */
	@Override
	public boolean isAutonomousLifeActive() {
		boolean ret = false;
		try {
			// False only when the state string is exactly "disabled". Every other state, such as
			// "solitary", gives true, as setAutonomousLifeActive(true) selects it.
			ret = !autolife.getState().equals("disabled");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setAutonomousLifeActive(boolean)
	 */
	@Override
	public void setAutonomousLifeActive(boolean on) {
		try {
			// on == true selects "solitary" and on == false selects "disabled".
			autolife.setState(on ? "solitary" : "disabled");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#getPosture()
	 */
	@Override
	public NaoPosture getPosture() {
		return nao.posture;
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setPosture(de.brilefen.androidnao.lib.nao.NaoPosture)
	 */
	@Override
	public void setPosture(NaoPosture posture) {
		try {

			// SitCrouch is reached through rest(), so leaving it calls wakeUp() first. This must
			// come before goToPosture.
			if (nao.posture == NaoPosture.SitCrouch
					&& posture != NaoPosture.SitCrouch) {
				alMotion.wakeUp();
			}

			switch (posture) {
			case StandInit:
				// Every goToPosture call uses relative speed 1.0f.
				alPosture.goToPosture("StandInit", 1.0f);
				break;
			case StandZero:
				alPosture.goToPosture("StandZero", 1.0f);
				break;
			case Sit:
				alPosture.goToPosture("Sit", 1.0f);
				break;
			case SitRelax:
				alPosture.goToPosture("SitRelax", 1.0f);
				break;
			case SitCrouch:
				alMotion.rest();
				break;
			case LyingBack:
				alPosture.goToPosture("LyingBack", 1.0f);
				break;
			case LyingBelly:
				alPosture.goToPosture("LyingBelly", 1.0f);
				break;
			// Any other value only updates nao.posture and sends nothing to the robot.
			default:
				break;
			}
			// change posture, only once the robot calls above have not thrown
			nao.posture = posture;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setMotion(float, float,
	 *      float)
	 */
	@Override
	public void setMotion(float forward, float side, float turn) {
		try {
			alMotion.moveToward(forward, side, turn);
		} catch (CallError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#stopMotion()
	 */
	@Override
	public void stopMotion() {
		try {
			alMotion.stopMove();
		} catch (CallError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#say(java.lang.String)
	 */
	@Override
	public void say(String say) {
		try {
			speech.say(say);
		} catch (CallError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#getCameraPicture()
	 */
	@Override
	public Bitmap getCameraPicture() {
		Bitmap bitmap = null;
		try {
			// Subscribes on every call and unsubscribes once the frame is taken. The pixel loop
			// assumes the returned frame is WIDTH x HEIGHT with 3 bytes per pixel, so resolution and
			// colorspace must stay in step with those constants.
			String subscriberID = video.subscribeCamera("AndroidNAO", topCamera,
					resolution, colorspace, frameRate);

			List<?> camImageRes = video.getImageRemote(subscriberID);
			video.unsubscribe(subscriberID);
			// The pixel bytes are read from element 6 of the remote image list.
			ByteBuffer buffer = (ByteBuffer) camImageRes.get(6);
			byte[] data = buffer.array();

			// the image data holds 3 bytes (RGB) per pixel
			int[] pixels = new int[WIDTH * HEIGHT];
			// Pixel i takes bytes 3i, 3i+1 and 3i+2, e.g. pixel 1 uses bytes 3, 4 and 5. The &
			// 0xFF keeps each byte unsigned, so byte -1 becomes 255 instead of spreading sign
			// bits. The buffer needs at least 640 * 480 * 3 = 921600 bytes. With fewer, the index
			// exception is caught and null is returned.
			for (int i = 0; i < WIDTH * HEIGHT; i++) {
				pixels[i] = (data[i * 3] & 0xFF) << 16
						| (data[i * 3 + 1] & 0xFF) << 8
						| (data[i * 3 + 2] & 0xFF);
			}

			// The alpha byte of each pixel is left 0, and the RGB_565 target has no alpha channel.
			bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.RGB_565);
			bitmap.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
		} catch (CallError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// null when subscribing, fetching or converting failed.
		return bitmap;
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setLeftHand(boolean)
	 */
	@Override
	public void setLeftHand(boolean open) {

		try {
			if (open)
				alMotion.openHand("LHand");
			else
				alMotion.closeHand("LHand");
		} catch (CallError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setRightHand(boolean)
	 */
	@Override
	public void setRightHand(boolean open) {

		try {
			if (open)
				alMotion.openHand("RHand");
			else
				alMotion.closeHand("RHand");
		} catch (CallError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setLED(boolean)
	 */
	@Override
	public void setLED(boolean on) {

		try {
			if (on)
				led.on("AllLeds");
			else
				led.off("AllLeds");
		} catch (CallError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setLEDcolor(int)
	 */
	@Override
	public void setLEDcolor(int color) {
		try {
			// The color int is passed on unchanged, and 1.0f is the fade duration.
			led.fadeRGB("AllLeds", color, 1.0f);
		} catch (CallError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setLEDintensity(float)
	 */
	@Override
	public void setLEDintensity(float intensity) {
		try {
			// The caller passes a percentage: 50 becomes 0.5.
			led.setIntensity("AllLeds", intensity / 100.0f);
		} catch (CallError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setHeadPosition(float,
	 *      float)
	 */
	@Override
	public void setHeadPosition(float angle_horizontal, float angle_vertical) {
		try {
			// setAngles takes a list of angles, here one angle for one joint. Yaw and pitch are
			// sent as two separate calls, both at fractionMaxSpeed (0.2 of the maximum joint
			// speed).
			List<Float> angles1 = new ArrayList<Float>();
			angles1.add(angle_horizontal);
			alMotion.setAngles("HeadYaw", angles1, fractionMaxSpeed);
			List<Float> angles2 = new ArrayList<Float>();
			angles2.add(angle_vertical);
			alMotion.setAngles("HeadPitch", angles2, fractionMaxSpeed);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setLeftArmPosition(float,
	 *      float)
	 */
	@Override
	public void setLeftArmPosition(float shoulder_roll, float shoulder_pitch) {
		try {
			List<Float> angles1 = new ArrayList<Float>();
			angles1.add(shoulder_roll);
			// Roll is sent before pitch, each as its own single-angle call.
			alMotion
					.setAngles("LShoulderRoll", angles1, fractionMaxSpeed);
			List<Float> angles2 = new ArrayList<Float>();
			angles2.add(shoulder_pitch);
			alMotion.setAngles("LShoulderPitch", angles2,
					fractionMaxSpeed);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setRightArmPosition(float,
	 *      float)
	 */
	@Override
	public void setRightArmPosition(float shoulder_roll, float shoulder_pitch) {
		try {
			List<Float> angles1 = new ArrayList<Float>();
			angles1.add(shoulder_roll);
			alMotion.setAngles("RShoulderRoll", angles1,
					fractionMaxSpeed);
			List<Float> angles2 = new ArrayList<Float>();
			angles2.add(shoulder_pitch);
			alMotion.setAngles("RShoulderPitch", angles2,
					fractionMaxSpeed);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setLeftElbowPosition(float,
	 *      float)
	 */
	@Override
	public void setLeftElbowPosition(float elbow_roll, float elbow_yaw) {
		try {
			List<Float> angles1 = new ArrayList<Float>();
			angles1.add(elbow_roll);
			alMotion.setAngles("LElbowRoll", angles1, fractionMaxSpeed);
			List<Float> angles2 = new ArrayList<Float>();
			angles2.add(elbow_yaw);
			alMotion.setAngles("LElbowYaw", angles2, fractionMaxSpeed);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setRightElbowPosition(float,
	 *      float)
	 */
	@Override
	public void setRightElbowPosition(float elbow_roll, float elbow_yaw) {
		try {
			List<Float> angles1 = new ArrayList<Float>();
			angles1.add(elbow_roll);
			alMotion.setAngles("RElbowRoll", angles1, fractionMaxSpeed);
			List<Float> angles2 = new ArrayList<Float>();
			angles2.add(elbow_yaw);
			alMotion.setAngles("RElbowYaw", angles2, fractionMaxSpeed);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setLeftHandPosition(float)
	 */
	@Override
	public void setLeftHandPosition(float wrist_yaw) {
		try {
			List<Float> angles1 = new ArrayList<Float>();
			angles1.add(wrist_yaw);
			// Only the wrist yaw joint is moved, at fractionMaxSpeed.
			alMotion.setAngles("LWristYaw", angles1, fractionMaxSpeed);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setRightHandPosition(float)
	 */
	@Override
	public void setRightHandPosition(float wrist_yaw) {
		try {
			List<Float> angles1 = new ArrayList<Float>();
			angles1.add(wrist_yaw);
			alMotion.setAngles("RWristYaw", angles1, fractionMaxSpeed);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setLanguage(java.lang.String)
	 */
	@Override
	public void setLanguage(String lang) {
		try {
			speech.setLanguage(lang);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#setVoice(java.lang.String)
	 */
	@Override
	public void setVoice(String voice) {
		try {
			speech.setVoice(voice);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#getLanguages()
	 */
	@Override
	public List<String> getLanguages() {
		// null is returned if the call fails or no robot is connected, so callers must check for
		// it.
		List<String> ret = null;
		try {
			ret = speech.getAvailableLanguages();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#getVoices()
	 */
	@Override
	public List<String> getVoices() {
		List<String> ret = null;
		try {
			ret = speech.getAvailableVoices();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#getLanguage()
	 */
	@Override
	public String getLanguage() {
		// null is returned if the call fails or no robot is connected.
		String ret = null;
		try {
			ret = speech.getLanguage();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#getVoice()
	 */
	@Override
	public String getVoice() {
		String ret = null;
		try {
			ret = speech.getVoice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#loadSoundSet(java.lang.String)
	 */
	@Override
	public void loadSoundSet(String name) {
		try {
			sound.loadSoundSet(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#loadFilename(java.lang.String)
	 */
	@Override
	public void loadFilename(String name) {
		try {
			sound.loadFile(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#getSoundSets()
	 */
	@Override
	public List<String> getSoundSets() {
		// null is returned if the call fails or no robot is connected.
		List<String> ret = null;
		try {
			ret = sound.getInstalledSoundSetsList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#getFilenames(java.lang.String)
	 */
	@Override
	public List<String> getFilenames(String soundset) {
		// null when the call fails, e.g. for an unknown sound set or before connect.
		List<String> ret = null;
		try {
			ret = sound.getSoundSetFileNames(soundset);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#playSound(java.lang.String)
	 */
	@Override
	public void playSound(String name) {
		try {
			sound.playSoundSetFile(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see de.brilefen.androidnao.lib.nao.NaoController#stopSound()
	 */
	@Override
	public void stopSound() {
		try {
			sound.stopAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
