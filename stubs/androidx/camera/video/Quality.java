// Stand-in for CameraX (androidx.camera), which no registry serves.
package androidx.camera.video;

public class Quality {
    public static final Quality SD = new Quality();
    public static final Quality HD = new Quality();
    public static final Quality FHD = new Quality();
    public static final Quality UHD = new Quality();

    private Quality() {
    }
}
