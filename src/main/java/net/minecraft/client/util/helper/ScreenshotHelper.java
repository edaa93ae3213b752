/*
 * Captures a panorama. setup sends rendering into an offscreen 1024 x 1024 framebuffer with colour
 * and depth textures, saves the FoV, player rotation, renderer, window size and immersive mode it
 * is about to change, and swaps in a FallbackRenderer. takeScreenshot renders four views a quarter
 * turn apart, writes each to the screenshots folder and stitches them side by side into one image.
 * delete frees the GL objects and restores the saved state; takePanoramaScreenshot runs these in
 * that order with delete in a finally block.
 */
package net.minecraft.client.util.helper;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.FallbackRenderer;
import net.minecraft.client.render.Framebuffer;
import net.minecraft.client.render.Renderer;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.core.Global;
import net.minecraft.core.util.helper.Buffer;

import org.lwjgl.opengl.ARBFramebufferObject;
import org.lwjgl.opengl.GL11;

public class ScreenshotHelper {
    public final Minecraft minecraft;
    private final Framebuffer framebuffer = new Framebuffer();
    private final Texture colortex = new Texture();
    private final Texture depthtex = new Texture();
    /**
     * Size of each view, used for the textures, the viewport and the stitching offsets.
     */
    private int width = 1024;
    private int height = 1024;
    /**
     * Values saved in setup and restored by delete.
     */
    private float fov;
    private float yaw;
    private float pitch;
    private Renderer renderer;
    private int oldWidth;
    private int oldHeight;
    private int immersiveMode;

    public ScreenshotHelper(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * delete runs even when rendering or writing fails, and the exception is rethrown.
     */
    public void takePanoramaScreenshot() throws Exception {
        try {
            this.setup();
            this.takeScreenshot();
        }catch (Exception e) {
            throw e;
        }finally {
            this.delete();
        }
    }

    private void takeScreenshot() throws Exception {

        this.minecraft.gameSettings.FoV.value = 0.6056338F;
        this.minecraft.thePlayer.yRot = 0.0F;
        this.minecraft.thePlayer.xRot = 0.0F;
        // Previous rotations are set equal to the current ones so rendering at partial tick 0
        // shows exactly the chosen angles.
        this.minecraft.thePlayer.yRotO = this.minecraft.thePlayer.yRot;
        this.minecraft.thePlayer.xRotO = this.minecraft.thePlayer.xRot;
        File screenshotFolder = new File(Global.accessor.getMinecraftDir(), "screenshots");
        screenshotFolder.mkdirs();
        // One timestamp names all five files: now-0.png to now-3.png for the views and now.png for
        // the panorama.
        long now = System.currentTimeMillis();
        File[] files = new File[4];
        for (int i = 0; i < 4; ++i) {
            // Yaw steps 0, 90, 180, 270.
            this.minecraft.thePlayer.yRot = i * 90.0F;
            this.minecraft.thePlayer.yRotO = this.minecraft.thePlayer.yRot;
            this.minecraft.worldRenderer.updateCameraAndRender(0.0F);
            // Reads the colour texture that the bound framebuffer was rendered into.
            BufferedImage image = Textures.getTextureAsImage(this.colortex.id(), false, 0, true);
            File file = new File(screenshotFolder, now + "-" + i + ".png");
            Textures.saveImage(file, image);
            files[i] = file;
        }

        // 4 views of 1024 give a 4096 x 1024 image; TYPE_INT_RGB has no alpha channel.
        BufferedImage image = new BufferedImage(this.width * files.length, this.height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        for (int i = 0; i < files.length; ++i) {
            // Each view is read back from its file and placed at x = 1024 * i.
            g.drawImage(ImageIO.read(files[i]), this.width * i, 0, null);
        }
        g.dispose();
        Textures.saveImage(new File(screenshotFolder, now + ".png"), image);
    }

    public void setup() {
        this.framebuffer.generate();
        this.colortex.generate();
        this.depthtex.generate();
        // 4 bytes per RGBA pixel: 1024 * 1024 * 4 = 4194304 bytes, used as initial data for both
        // textures.
        Buffer.checkBufferSize(this.width * this.height * 4);
        Buffer.reset();
        // The framebuffer stays bound until delete, so all rendering in takeScreenshot lands in
        // its textures.
        this.framebuffer.bind();
        this.colortex.bind();
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, this.width, this.height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, Buffer.buffer);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
        ARBFramebufferObject.glFramebufferTexture2D(ARBFramebufferObject.GL_FRAMEBUFFER, ARBFramebufferObject.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D, this.colortex.id(), 0);
        this.depthtex.bind();
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_DEPTH_COMPONENT, this.width, this.height, 0, GL11.GL_DEPTH_COMPONENT, GL11.GL_UNSIGNED_BYTE, Buffer.buffer);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
        ARBFramebufferObject.glFramebufferTexture2D(ARBFramebufferObject.GL_FRAMEBUFFER, ARBFramebufferObject.GL_DEPTH_ATTACHMENT, GL11.GL_TEXTURE_2D, this.depthtex.id(), 0);
        // State is saved after the GL objects exist but before any setting is changed.
        this.fov = minecraft.gameSettings.FoV.value;
        this.yaw = this.minecraft.thePlayer.yRot;
        this.pitch = this.minecraft.thePlayer.xRot;
        this.renderer = this.minecraft.renderer;
        this.oldWidth = this.minecraft.gameWindow.getWidthPixels();
        this.oldHeight = this.minecraft.gameWindow.getHeightPixels();
        this.immersiveMode = this.minecraft.gameSettings.immersiveMode.value;
        this.minecraft.gameSettings.immersiveMode.value = 2;
        this.minecraft.renderer = new FallbackRenderer(this.minecraft);
        // The views are drawn over the whole 1024 x 1024 framebuffer, not the window's size.
        GL11.glViewport(0, 0, this.width, this.height);
    }

    public void delete() {
        // Binding 0 returns rendering to the window before the objects are deleted; the viewport
        // goes back to the window size saved in setup.
        ARBFramebufferObject.glBindFramebuffer(ARBFramebufferObject.GL_FRAMEBUFFER, 0);
        GL11.glViewport(0, 0, this.oldWidth, this.oldHeight);
        this.framebuffer.delete();
        this.colortex.delete();
        this.depthtex.delete();
        this.minecraft.gameSettings.FoV.value = this.fov;
        this.minecraft.thePlayer.yRot = this.yaw;
        this.minecraft.thePlayer.xRot = this.pitch;
        this.minecraft.thePlayer.yRotO = this.yaw;
        this.minecraft.thePlayer.xRotO = this.pitch;
        this.minecraft.renderer = this.renderer;
        this.minecraft.gameSettings.immersiveMode.value = this.immersiveMode;
    }
}
