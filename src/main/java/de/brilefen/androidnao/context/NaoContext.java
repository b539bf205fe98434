package de.brilefen.androidnao.context;

import de.brilefen.androidnao.lib.nao.NaoController;
import de.brilefen.androidnao.lib.nao.NaoPosture;
import de.brilefen.androidnao.lib.nao.demo.VirtualNao;
import de.brilefen.androidnao.lib.nao.qi.NaoQiMessaging;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton Instanz für das gesamte NAO Context
 */
public class NaoContext {

    // Singleton Instance
    private static NaoContext instance = null;
    
    // Fields
    private List<NaoRobot> robots;
    /**
     * Null while disconnected; connect sets it and disconnect clears it.
     */
    private NaoController naoController;

    /**
     * Standard Konstruktor
     */
    private NaoContext() {
        robots = new ArrayList<NaoRobot>();
        naoController = null;
        
        // Example robot
        robots.add(new NaoRobot("Demo", "", ""));    // Virtual Nao
    }
    
    /**
     * Liefert die Singleton Instanz
     * @return {@link NaoContext} Instanz
     */
    public static NaoContext getInstance() {
        if(instance == null) {
            instance = new NaoContext();
        }
        return instance;
    }

    /**
     * Liefert die bekannten Robots
     */
    public List<NaoRobot> getRobots() {
        return robots;
    }
    
    /**
     * Liefert die NaoController Instanz
     * @return NaoController
     */
    public NaoController getNaoController() {
        return naoController;
    }

    /**
     * Verbindet mit dem explizierten Roboter
     * @param selectedRobot
     * @throws Exception
     */
    public void connect(NaoRobot selectedRobot) throws Exception {
        // An empty ip selects the simulated robot and any other ip selects real hardware. A null
        // ip throws here.
        try {
            if(selectedRobot.ip.length() == 0) {
                // Virtual NAO Demo
                naoController = new VirtualNao();
                naoController.connect(selectedRobot);
            } else {
                // Real NAO hardware
                naoController = new NaoQiMessaging();
                naoController.connect(selectedRobot);
            }
        } catch (Exception e) {
            // A failed connect leaves no controller, so isConnected is false again.
            naoController = null;
            throw e;
        }
    }
    
    public boolean isConnected() {
        // True from a successful connect until disconnect clears the field.
        return naoController != null;
    }

    /**
     * Trennt die Verbindung zum Roboter
     */
    public void disconnect() {
        if(naoController != null) {
            // A standing robot is lowered to SitCrouch first, while the link is still open.
            if(naoController.getPosture() == NaoPosture.Stand || naoController.getPosture() == NaoPosture.StandInit || naoController.getPosture() == NaoPosture.StandZero) {
                naoController.setPosture(NaoPosture.SitCrouch);
            }
            naoController.disconnect();
            // Clearing the field makes isConnected false and makes a repeated disconnect do
            // nothing.
            naoController = null;
        }
    }
}
