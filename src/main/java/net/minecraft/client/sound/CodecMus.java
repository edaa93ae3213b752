/*
 * Extends the superclass codec so that its input is descrambled as it is read. Each byte from the
 * URL connection is XORed with bits 8 to 15 of a running int, seeded from the file name's hash and
 * advanced by every decoded byte. Bytes must therefore go through one stream instance in order
 * from the start.
 */
package net.minecraft.client.sound;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

import paulscode.sound.codecs.CodecJOrbis;

public class CodecMus extends CodecJOrbis {

	private static final Logger LOGGER = LogUtils.getLogger();

	@Override
	protected InputStream openInputStream() {
		try {
			// On failure the error is logged and null goes back to the superclass.
			return new DecoderInputStream(super.url, super.urlConnection.getInputStream());
		} catch (IOException e) {
			LOGGER.error("Exception decoding stream '{}'!", super.url.getPath(), e);
			return null;
		}
	}

	private static class DecoderInputStream extends InputStream {

		private int hash;
		private final InputStream inputStream;
		byte[] buffer = new byte[1];

		public DecoderInputStream(URL url, InputStream stream) {
			inputStream = stream;
			String path = url.getPath();
			// Only the last path segment is hashed; e.g. for a name "a" the seed is 97, and since
			// 97 >> 8 is 0 the first byte passes through unchanged.
			path = path.substring(path.lastIndexOf("/") + 1);
			hash = path.hashCode();
		}

		@Override
		public int read() throws IOException {
			int count = this.read(buffer, 0, 1);
			if (count < 0) {
				return count;
			} else {
				// The mask keeps values in 0–255 so that a byte is never mistaken for the negative
				// end-of-stream result.
				return buffer[0] & 0xFF;
			}
		}

		@Override
		public int read(@NotNull byte[] bytes, int offset, int length) throws IOException {
			try {
				length = inputStream.read(bytes, offset, length);
			} catch (IOException e) {
				LOGGER.error("CodecMus data read error!", e);
				throw e;
			}
			{
				for (int i = 0; i < length; i++) {
					byte decoded = (bytes[offset + i] ^= (byte) (hash >> 8));
					hash = hash * 498729871 + 85731 * decoded;
				}
			}

			return length;
		}

		@Override
		public void close() throws IOException {
			inputStream.close();
		}
	}
}
