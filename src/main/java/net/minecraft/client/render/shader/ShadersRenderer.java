/*
 * Renders the game through two offscreen framebuffers and optional shader programs.
 * beginRenderWorld draws into a world framebuffer at the scaled render size. endRenderWorld then
 * draws that colour texture as a fullscreen rectangle, through the post shader when it is enabled,
 * into the game framebuffer (when the final shader is enabled) or straight to the screen.
 * endRenderGame draws the game texture to the screen through the final shader. setupFramebuffer
 * runs from both begin methods and rebuilds all six GL objects when the window size or render
 * scale changes, and reload recompiles the three shaders from the built-in or an overriding shader
 * source.
 */
package net.minecraft.client.render.shader;

import com.mojang.logging.LogUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.Framebuffer;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.client.render.Renderer;
import net.minecraft.client.render.camera.CameraUtil;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.core.Global;
import net.minecraft.core.block.material.Material;

import org.lwjgl.opengl.ARBFramebufferObject;
import org.lwjgl.opengl.ARBMultitexture;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.util.vector.Matrix4f;
import org.slf4j.Logger;

public class ShadersRenderer implements Renderer {

    private static final Logger LOGGER = LogUtils.getLogger();

    public Minecraft mc;

    /**
     * World framebuffer and its two attachments, sized renderWidth x renderHeight; the game
     * framebuffer below is sized fbWidth x fbHeight instead.
     */
    protected final Framebuffer worldFramebuffer = new Framebuffer();

    protected final Texture worldFramebufferTex = new Texture();
    protected final Texture worldFramebufferDepth = new Texture();
    protected final Framebuffer gameFramebuffer = new Framebuffer();
    protected final Texture gameFramebufferTex = new Texture();
    protected final Texture gameFramebufferDepth = new Texture();

    protected final Shader postShader = new Shader();
    protected final Shader finalShader = new Shader();
    protected final Shader cloudsShader = new Shader();
    /**
     * Default shader source, returned by getShader whenever no shader override is set.
     */
    protected ShaderProvider internal = new ShaderProviderInternal("/shaders/");

    /**
     * Window size at the last rebuild; both start at 0, so the first setupFramebuffer call always
     * rebuilds.
     */
    public int fbWidth, fbHeight;
    public int renderWidth, renderHeight;

    /**
     * 64 bytes hold 16 floats, exactly one 4x4 matrix; a direct buffer in native order is what
     * LWJGL passes to GL.
     */
    protected FloatBuffer matrixBuffer = ByteBuffer.allocateDirect(64).order(ByteOrder.nativeOrder()).asFloatBuffer();
    protected Matrix4f matrix = new Matrix4f();

    public ShadersRenderer(Minecraft mc) {
        this.mc = mc;
        // Construction fails unless Shaders.enableShaders is set, so an instance never runs with
        // shaders switched off.
        if (!Shaders.enableShaders) {
            throw new RuntimeException("Shaders disabled!");
        }
    }

    @Override
    public void beginRenderGame(float partialTicks) {
        OpenGLHelper.checkError("pre begin render game");

        // Rebuilding before binding ensures the framebuffer bound next matches the current window
        // size.
        setupFramebuffer();

        // With the final shader disabled there is nothing for endRenderGame to draw from, so the
        // game renders to the default framebuffer 0.
        if (finalShader.isEnabled()) {
            gameFramebuffer.bind();
        } else {
            ARBFramebufferObject.glBindFramebuffer(ARBFramebufferObject.GL_FRAMEBUFFER, 0);
        }

        GL20.glUseProgram(0);

        GL20.glViewport(0, 0, fbWidth, fbHeight);

        OpenGLHelper.checkError("begin render game");
    }

    @Override
    public void endRenderGame(float partialTicks) {
        OpenGLHelper.checkError("pre end render game");

        GL20.glViewport(0, 0, fbWidth, fbHeight);
        // Framebuffer 0 is bound before drawing, so the final pass writes to the screen and not
        // into the gameFramebufferTex it samples.
        ARBFramebufferObject.glBindFramebuffer(ARBFramebufferObject.GL_FRAMEBUFFER, 0);

        if (finalShader.isEnabled()) {
            finalShader.bind();

            ARBMultitexture.glActiveTextureARB(ARBMultitexture.GL_TEXTURE0_ARB);
            gameFramebufferTex.bind();
            finalShader.uniformInt("colortex0", 0);

            Shaders.setUniforms(mc, finalShader, partialTicks);
            Shaders.drawFullscreenRect();

            GL20.glUseProgram(0);
        }

        OpenGLHelper.checkError("end render game");
    }

    @Override
    public void beginRenderWorld(float partialTicks) {
        OpenGLHelper.checkError("pre begin render world");

        setupFramebuffer();

        worldFramebuffer.bind();

        // The world is drawn at the scaled size; endRenderWorld stretches it back to the window
        // size.
        GL20.glViewport(0, 0, renderWidth, renderHeight);

        GL20.glUseProgram(0);

        OpenGLHelper.checkError("begin render world");
    }

    @Override
    public void beginRenderClouds(float partialTicks) {
        // The clouds program is only bound when clouds are on, fancyGraphics is 1 and the shader
        // is enabled; otherwise no program is bound here.
        if (mc.gameSettings.clouds.value && mc.gameSettings.fancyGraphics.value == 1 && cloudsShader.isEnabled()) {
            OpenGLHelper.checkError("pre setup clouds");

            GL20.glDisable(GL11.GL_ALPHA_TEST);

            cloudsShader.bind();

            // Reads the current projection matrix, inverts it in place and uploads it; clear
            // resets position and limit before each fill, and position(0) rewinds for reading.
            matrixBuffer.clear();
            GL20.glGetFloatv(GL11.GL_PROJECTION_MATRIX, matrixBuffer);
            matrixBuffer.position(0);
            matrix.load(matrixBuffer);
            Matrix4f.invert(matrix, matrix);
            matrixBuffer.clear();
            matrix.store(matrixBuffer);
            matrixBuffer.position(0);
            matrixBuffer.limit(16);
            GL20.glUniformMatrix4fv(cloudsShader.getUniform("gbufferProjectionInverse"), false, matrixBuffer);

            // 2 = lava, 1 = water, 0 = not in liquid
            int isEyeInLiquid;
            // Lava is tested first, so a camera that reports both lava and water gets 2.
            if (CameraUtil.isUnderLiquid(mc.activeCamera, mc.theWorld, Material.lava, partialTicks)) {
                isEyeInLiquid = 2;
            } else if (CameraUtil.isUnderLiquid(mc.activeCamera, mc.theWorld, Material.water, partialTicks)) {
                isEyeInLiquid = 1;
            } else {
                isEyeInLiquid = 0;
            }
            GL20.glUniform1i(cloudsShader.getUniform("isEyeInLiquid"), isEyeInLiquid);

            // Sizes go up as floats; e.g. 960 x 540 at render scale 0.5 on a 1920 x 1080 window.
            GL20.glUniform1f(cloudsShader.getUniform("viewWidth"), renderWidth);
            GL20.glUniform1f(cloudsShader.getUniform("viewHeight"), renderHeight);

            OpenGLHelper.checkError("setup clouds");
        }
    }

    @Override
    public void endRenderClouds(float partialTicks) {
        // Runs unconditionally, so alpha test ends up enabled whether or not beginRenderClouds
        // disabled it.
        GL20.glUseProgram(0);

        GL20.glEnable(GL11.GL_ALPHA_TEST);
    }

    @Override
    public void endRenderWorld(float partialTicks) {
        OpenGLHelper.checkError("pre end render world");

        // Target is chosen the same way as in beginRenderGame, so the world image lands in the
        // texture endRenderGame later samples.
        if (finalShader.isEnabled()) {
            gameFramebuffer.bind();
        } else {
            ARBFramebufferObject.glBindFramebuffer(ARBFramebufferObject.GL_FRAMEBUFFER, 0);
        }

        if (postShader.isEnabled()) {
            postShader.bind();

            // Colour goes on unit 0 and depth on unit 1; unit 0 is made active again so later
            // texture binds do not replace the depth texture.
            ARBMultitexture.glActiveTextureARB(ARBMultitexture.GL_TEXTURE0_ARB);
            worldFramebufferTex.bind();
            postShader.uniformInt("colortex0", 0);

            ARBMultitexture.glActiveTextureARB(ARBMultitexture.GL_TEXTURE1_ARB);
            worldFramebufferDepth.bind();
            postShader.uniformInt("depthtex0", 1);

            ARBMultitexture.glActiveTextureARB(ARBMultitexture.GL_TEXTURE0_ARB);

            // post-processing is enabled only while the uniforms are set
            mc.ppm.enabled = true;
            Shaders.setUniforms(mc, postShader, partialTicks);
            mc.ppm.enabled = false;
        } else {
            // Without a post shader the fixed pipeline draws the world texture unchanged.
            GL20.glUseProgram(0);

            worldFramebufferTex.bind();
        }

        // Restoring the window-sized viewport stretches the render-sized texture over the whole
        // target, e.g. 960 x 540 filling 1920 x 1080.
        GL20.glViewport(0, 0, fbWidth, fbHeight);
        Shaders.drawFullscreenRect();

        GL20.glUseProgram(0);

        GL20.glEnable(GL11.GL_ALPHA_TEST);

        OpenGLHelper.checkError("end render world");
    }

    public void setupFramebuffer() {
        double renderScale = mc.gameSettings.renderScale.value.scale;
        // The cast truncates: scale 0.75 on a 1001-pixel-wide window gives 750.75, so renderWidth
        // becomes 750.
        int scaledWidth = (int) (renderScale * mc.gameWindow.getWidthPixels());
        int scaledHeight = (int) (renderScale * mc.gameWindow.getHeightPixels());

        // Rebuilds on any change of window size or scaled size, or when either framebuffer has not
        // been generated yet.
        if (fbWidth != mc.gameWindow.getWidthPixels() ||
            fbHeight != mc.gameWindow.getHeightPixels() ||
            renderWidth != scaledWidth ||
            renderHeight != scaledHeight ||
            !gameFramebuffer.isGenerated() ||
            !worldFramebuffer.isGenerated()) {
            worldFramebuffer.generate();
            worldFramebufferTex.generate();
            worldFramebufferDepth.generate();
            gameFramebuffer.generate();
            gameFramebufferTex.generate();
            gameFramebufferDepth.generate();

            fbWidth = mc.gameWindow.getWidthPixels();
            fbHeight = mc.gameWindow.getHeightPixels();
            renderWidth = scaledWidth;
            renderHeight = scaledHeight;

            // The configured filter applies only to the world textures, which get stretched; the
            // game textures always use linear filtering.
            boolean filtering = mc.gameSettings.renderScale.value.useLinearFiltering;
            int filterMode = filtering ? GL11.GL_LINEAR : GL11.GL_NEAREST;

            LOGGER.info("Display: {} x {}, Render: {} x {}", fbWidth, fbHeight, renderWidth, renderHeight);

            // world buffer
            worldFramebuffer.bind();

            worldFramebufferTex.bind();
            GL20.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, renderWidth, renderHeight, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filterMode);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filterMode);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
            // glFramebufferTexture2D attaches to whichever framebuffer is bound, so each
            // framebuffer is bound before its textures are created and attached.
            ARBFramebufferObject.glFramebufferTexture2D(ARBFramebufferObject.GL_FRAMEBUFFER, ARBFramebufferObject.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D, worldFramebufferTex.id(), 0);

            worldFramebufferDepth.bind();
            GL20.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_DEPTH_COMPONENT, renderWidth, renderHeight, 0, GL11.GL_DEPTH_COMPONENT, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filterMode);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filterMode);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
            ARBFramebufferObject.glFramebufferTexture2D(ARBFramebufferObject.GL_FRAMEBUFFER, ARBFramebufferObject.GL_DEPTH_ATTACHMENT, GL11.GL_TEXTURE_2D, worldFramebufferDepth.id(), 0);

            // game buffer
            gameFramebuffer.bind();

            gameFramebufferTex.bind();
            GL20.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, fbWidth, fbHeight, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
            ARBFramebufferObject.glFramebufferTexture2D(ARBFramebufferObject.GL_FRAMEBUFFER, ARBFramebufferObject.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D, gameFramebufferTex.id(), 0);

            gameFramebufferDepth.bind();
            GL20.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_DEPTH_COMPONENT, fbWidth, fbHeight, 0, GL11.GL_DEPTH_COMPONENT, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
            GL20.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
            ARBFramebufferObject.glFramebufferTexture2D(ARBFramebufferObject.GL_FRAMEBUFFER, ARBFramebufferObject.GL_DEPTH_ATTACHMENT, GL11.GL_TEXTURE_2D, gameFramebufferDepth.id(), 0);

            // Leaves the default framebuffer bound, so the caller chooses its own target
            // afterwards.
            ARBFramebufferObject.glBindFramebuffer(ARBFramebufferObject.GL_FRAMEBUFFER, 0);
        }
    }

    @Override
    public void reload() {
        LOGGER.info("Reloading Shaders...");

        GL20.glUseProgram(0);
        // Unbinds the program and framebuffer before the old programs are deleted.
        ARBFramebufferObject.glBindFramebuffer(ARBFramebufferObject.GL_FRAMEBUFFER, 0);

        OpenGLHelper.checkError("pre shader reload");

        postShader.delete();
        finalShader.delete();
        cloudsShader.delete();

        // Shaders are recompiled in the order final, post, clouds from the same provider.
        ShaderProvider shaderProvider = getShader();
        if (shaderProvider != null) {
            finalShader.compile(shaderProvider, "final");
            postShader.compile(shaderProvider, "post");
            cloudsShader.compile(shaderProvider, "clouds");
        }

        OpenGLHelper.checkError("shader reload");
    }

    @Override
    public void delete() {
        // Releases both framebuffers and their textures; shader programs are not touched here, and
        // reload deletes and recompiles them.
        gameFramebuffer.delete();
        gameFramebufferDepth.delete();
        gameFramebufferTex.delete();

        worldFramebuffer.delete();
        worldFramebufferDepth.delete();
        worldFramebufferTex.delete();
    }

    @Override
    public void create() {

    }

    public ShaderProvider getShader() {
        // A non-empty shaderOverride names a folder under the game directory's shaders folder;
        // null or empty selects the built-in source.
        return mc.gameSettings.shaderOverride.value != null && !mc.gameSettings.shaderOverride.value.isEmpty()
            ? new ShaderProviderExternal(new File(Global.accessor.getMinecraftDir(), "shaders/" + mc.gameSettings.shaderOverride.value))
            : internal;
    }

    public Texture getWorldFramebufferTex() {
        return worldFramebufferTex;
    }

    @Override
    public int getRenderWidth() {
        // Scaled render size from the last rebuild, 0 until setupFramebuffer has run.
        return renderWidth;
    }

    @Override
    public int getRenderHeight() {
        return renderHeight;
    }
}
