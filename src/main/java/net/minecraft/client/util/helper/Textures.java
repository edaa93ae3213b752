/*
 * Loads, converts and saves textures as BufferedImages, int arrays and byte buffers, and reads
 * OpenGL textures back into images. A stream that is null yields the shared missingTexture
 * placeholder. The GL read-back methods bind the texture they read, so they change the current
 * GL_TEXTURE_2D binding. They also share the static Buffer.buffer as scratch space, so their
 * results must be copied out before another read-back runs.
 */
package net.minecraft.client.util.helper;

import com.b100.utils.ImageUtils;
import com.mojang.logging.LogUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.GLAllocation;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.core.util.helper.Buffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.slf4j.Logger;

public class Textures {
	private static final Logger LOGGER = LogUtils.getLogger();

	/**
	 * A single shared 64x64 ARGB image (TYPE_INT_ARGB) with a white background and a black label. Every
	 * caller that gets it gets the same instance, so drawing on it changes it everywhere.
	 */
	public static BufferedImage missingTexture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
	static {
		Graphics g = missingTexture.getGraphics();
		// Antialiasing is only attempted here. If the cast fails, the fill and label below are
		// still drawn.
		try {
			Graphics2D g2d = (Graphics2D) g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}catch(Exception e) {}
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 64, 64);
		g.setColor(Color.BLACK);
		g.drawString("missingtex", 1, 10);
		g.dispose();
	}
	
	/**
	 * Reads image from random input stream
	 * 
	 * <b>Automatically closes InputStream</b>
	 */
	public static BufferedImage readImage(InputStream stream) {
		// A null stream gives the placeholder rather than null, but a read failure below still
		// returns null.
		if(stream == null) {
			return Textures.missingTexture;
		}
		
		try {
			return ImageIO.read(stream);
		}catch(Exception e) {
			
		}finally {
			try {
				stream.close();
			}catch(Exception e) {
				
			}
		}
		
		return null;
	}
	
	
	/**
	 * Same as readImage, except that read and close errors reach the caller. The stream is closed
	 * even when reading throws.
	 */
	public static BufferedImage readImageUnhandled(InputStream stream) throws IOException {
		if(stream == null) {
			return Textures.missingTexture;
		}
		
		try {
			return ImageIO.read(stream);
		}finally {
			stream.close();
		}
	}
	
	public static ByteBuffer readImageToByteBuffer(BufferedImage image) {
		int[] data = getImageData(image);
		
		// A direct ByteBuffer defaults to big-endian order, so each ARGB int is stored as the
		// bytes A, R, G, B. The returned buffer's position stays at 0 because only the int view is
		// advanced.
		ByteBuffer buffer = ByteBuffer.allocateDirect(data.length * 4);
		buffer.asIntBuffer().put(data);

		return buffer;
	}
	
	public static int[] getImageData(BufferedImage image) {
		int w = image.getWidth();
		int h = image.getHeight();
		
		int[] imageData = new int[w * h];
		// The array is filled row-major with a scan width of w, so pixel (x, y) lands at index y *
		// w + x.
		image.getRGB(0, 0, w, h, imageData, 0, w);
		return imageData;
	}

	/**
	 * The caller supplies the array, which must hold at least width * height ints.
	 */
	public static int[] getImageData(BufferedImage image, int[] imageData) {
		int w = image.getWidth();
		int h = image.getHeight();
		
		image.getRGB(0, 0, w, h, imageData, 0, w);
		return imageData;
	}
	
	/**
	 * Splits the image into 16-pixel-wide columns and stacks them vertically. For example, a 64x16
	 * image gives columns = 4 and a 16x64 result, with column j drawn at y = j * 16. Any leftover width
	 * under 16 pixels is dropped.
	 */
	public static BufferedImage unwrapImageByColumns(BufferedImage image) {
		int columns = image.getWidth() / 16;
		BufferedImage unwrapped = new BufferedImage(16, image.getHeight() * columns, BufferedImage.TYPE_INT_ARGB);
		Graphics g = unwrapped.getGraphics();

		for(int j = 0; j < columns; j++) {
			g.drawImage(image, -j * 16, j * image.getHeight(), null);
		}

		g.dispose();
		return unwrapped;
	}
	
	public static void dumpTextures() {
		File folder = new File("dumpTextures");
		// Only the files directly inside an existing folder are deleted before the new dump is
		// written.
		if(folder.exists()) {
			File[] files = folder.listFiles();
			
			if(files != null) {
				for(File file : files) {
					file.delete();
				}
			}
		}
		
		OpenGLHelper.checkError("pre texture dump");

		LOGGER.info("Dump Textures...");
		
		List<Integer> textureList = GLAllocation.textureNames;
		for(int i = 0; i < textureList.size(); i++) {
			Integer tex = textureList.get(i);
			
			LOGGER.debug("Tex: {}", tex);
			
	        GL11.glBindTexture(GL11.GL_TEXTURE_2D, tex);
			
			int maxLevel = GL11.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL);
			LOGGER.debug("Max Level: {}", maxLevel);
			// Levels are read from 0 upward, and the loop stops at the first level that reports a
			// zero width or height.
			for(int level = 0; level <= maxLevel; level++) {
				int w = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, level, GL11.GL_TEXTURE_WIDTH);
				int h = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, level, GL11.GL_TEXTURE_HEIGHT);
				
				OpenGLHelper.checkError("dump check texture size");
				
				if(w == 0 || h == 0) {
					break;
				}
				
				LOGGER.debug("Level {}: {} x {}", level, w, h);
				
				int size = w * h * 4;
				Buffer.checkBufferSize(size);
				ByteBuffer buffer = Buffer.buffer;
				// The limit is set to exactly w * h * 4 bytes for this level's RGBA data.
				buffer.position(0).limit(size);
		        GL11.glGetTexImage(GL11.GL_TEXTURE_2D, level, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
		        
		        if(GL11.glGetError() == GL11.GL_NO_ERROR) {
					// getImage advances the buffer position with relative reads, so it is rewound
					// before each of the two saves.
					buffer.position(0);
					ImageUtils.saveExternalImage(getImage(buffer, w, h, true, false), new File(folder, "tex" + tex + "-level" + level + ".png"));
					buffer.position(0);
					ImageUtils.saveExternalImage(getImage(buffer, w, h, false, false), new File(folder, "tex" + tex + "-level" + level + "-opaque.png"));
		        }else {
		        	LOGGER.warn("Cannot get pixel data");
		        }
			}
		}
		
		LOGGER.info("Dumped textures into {}", folder.getAbsolutePath());
		
		OpenGLHelper.checkError("texture dump");
	}
	
	public static void saveImage(File file, BufferedImage image) {
		if(image == null) {
			return;
		}
		try {
			// Errors are logged, not thrown, and a null image writes nothing.
			file.createNewFile();
			ImageIO.write(image, "png", file);
		}catch(Exception e) {
			LOGGER.error("Failed to save image to file '{}'!", file.getPath(), e);
		}
	}
	
    public static BufferedImage getTextureAsImage(int texture, boolean alpha, int level) {
    	return getTextureAsImage(texture, alpha, level, false);
    }
    
    public static BufferedImage getTextureAsImage(int texture, boolean alpha, int level, boolean mirrorVertical) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        
    	int w = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, level, GL11.GL_TEXTURE_WIDTH);
		int h = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, level, GL11.GL_TEXTURE_HEIGHT);
		
		// A level with no storage reports a size of 0, which gives null here.
		if(w == 0 || h == 0) {
			return null;
		}
		
		LOGGER.debug("Texture {} Size: {} x {}", texture, w, h);
		
		Buffer.reset();
		Buffer.checkBufferSize(w * h * 4 * 4);
		GL11.glGetTexImage(GL11.GL_TEXTURE_2D, level, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, Buffer.buffer);
		
		Buffer.buffer.position(0);
		Buffer.buffer.limit(Buffer.buffer.capacity());
		
        int[] rgb = new int[w * h];

        // With mirrorVertical set, output row y reads source row h - y - 1, using index j = y * w
        // + x.
        for(int i = 0; i < rgb.length; i++) {
        	int j = i;
        	if(mirrorVertical) {
        		int x = i % w;
        		int y = i / w;
        		y = h - y - 1;
        		j = y * w + x;
        	}
        	
        	int r = Buffer.getInt(j * 4 + 2) & 0xFF;
        	int g = Buffer.getInt(j * 4 + 1) & 0xFF;
        	int b = Buffer.getInt(j * 4 + 0) & 0xFF;
        	int a = Buffer.getInt(j * 4 + 3) & 0xFF;
        	if(!alpha) {
        		a = 255;
        	}
        	
        	// The byte read at offset +0 ends up in bits 16-23 and the byte at +2 in bits 0-7.
        	// With alpha false, the top byte is forced to 255.
        	int c = r << 0;
        	c += g << 8;
        	c += b << 16;
        	c += a << 24;
        	
        	rgb[i] = c;
        }
        
        BufferedImage image = new BufferedImage(w, h, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        
        image.setRGB(0, 0, w, h, rgb, 0, w);
        
        return image;
    }
    
    public static BufferedImage getImage(ByteBuffer buffer, int width, int height, boolean transparent, boolean verticalMirror) {
		int type = transparent ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
		BufferedImage image = new BufferedImage(width, height, type);
		
		for(int y = 0; y < image.getHeight(); y++) {
			for(int x = 0; x < image.getWidth(); x++) {
				int r, g, b, a;
				// Bytes are read in R, G, B, A order from the current position. If the buffer runs
				// short, the failing pixel and the buffer's state are added to the exception.
				try {
					r = buffer.get() & 0xFF;
					g = buffer.get() & 0xFF;
					b = buffer.get() & 0xFF;
					a = buffer.get() & 0xFF;
				}catch (Exception e) {
					throw new RuntimeException("X: " + x + " Y: " + y + " C: " + buffer.capacity() + " L: " + buffer.limit() + " P: " + buffer.position(), e);
				}
				// The pixel is packed as ARGB. An opaque image (TYPE_INT_RGB) ignores the alpha byte.
				int color = (a << 24) | (r << 16) | (g << 8) | b;
				image.setRGB(x, ((verticalMirror) ? image.getHeight() - y - 1 : y), color);
			}
		}
		
		return image;
	}
}
