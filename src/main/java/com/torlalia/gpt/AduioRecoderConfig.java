/*
 * Holds a mutable static WebSocket address that AudioRecorder reads when it connects.
 */
package com.torlalia.gpt;

public class AduioRecoderConfig {
    public static String WebSocketURL = "";

}
