// Stand-in for the paulscode sound library's Ogg Vorbis codec: decodes a URL's stream to 16-bit PCM with JOrbis.
package paulscode.sound.codecs;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jogg.SyncState;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.sound.sampled.AudioFormat;

/**
 * Unlike paulscode's codec, which implements ICodec with chunked read() and endOfStream(), this
 * stub offers only whole-stream decoding through readAll.
 */
public class CodecJOrbis {
    protected URL url;
    protected URLConnection urlConnection;
    private InputStream inputStream;
    private AudioFormat audioFormat;

    private final SyncState syncState = new SyncState();
    private final StreamState streamState = new StreamState();
    private final Page page = new Page();
    private final Packet packet = new Packet();
    private final Info info = new Info();
    private final Comment comment = new Comment();
    private final DspState dspState = new DspState();
    private final Block block = new Block(dspState);
    private boolean streamStarted;

    // Opens the stream and reads the three Vorbis header packets, which give the audio format.
    public boolean initialize(URL url) {
        this.url = url;
        try {
            this.urlConnection = url.openConnection();
            this.inputStream = openInputStream();
            if (this.inputStream == null) {
                return false;
            }
            syncState.init();
            info.init();
            comment.init();
            for (int i = 0; i < 3; i++) {
                if (!nextPacket() || info.synthesis_headerin(comment, packet) < 0) {
                    return false;
                }
            }
            dspState.synthesis_init(info);
            block.init(dspState);
            audioFormat = new AudioFormat(info.rate, 16, info.channels, true, false);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    protected InputStream openInputStream() {
        try {
            return urlConnection.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    public AudioFormat getAudioFormat() {
        return audioFormat;
    }

    // The rest of the stream as interleaved signed 16-bit little-endian samples.
    public byte[] readAll() {
        // Returns raw PCM bytes here, whereas paulscode's readAll gives a SoundBuffer; a read
        // error stops decoding and keeps whatever was decoded.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        float[][][] pcm = new float[1][][];
        int[] index = new int[info.channels];
        try {
            while (nextPacket()) {
                if (block.synthesis(packet) == 0) {
                    dspState.synthesis_blockin(block);
                }
                int samples;
                while ((samples = dspState.synthesis_pcmout(pcm, index)) > 0) {
                    for (int s = 0; s < samples; s++) {
                        for (int c = 0; c < info.channels; c++) {
                            int value = Math.max(-32768, Math.min(32767, (int) (pcm[0][c][index[c] + s] * 32767f)));
                            out.write(value);
                            out.write(value >> 8);
                        }
                    }
                    dspState.synthesis_read(samples);
                }
            }
        } catch (IOException ignored) {
        }
        return out.toByteArray();
    }

    public void cleanup() {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }
        streamState.clear();
        block.clear();
        dspState.clear();
        info.clear();
        syncState.clear();
    }

    private boolean nextPacket() throws IOException {
        while (true) {
            if (streamStarted) {
                int result = streamState.packetout(packet);
                if (result == 1) {
                    return true;
                }
                if (result == -1) {
                    continue;
                }
            }
            int result = syncState.pageout(page);
            if (result == 1) {
                if (!streamStarted) {
                    streamState.init(page.serialno());
                    streamStarted = true;
                }
                streamState.pagein(page);
                continue;
            }
            if (result == -1) {
                continue;
            }
            int offset = syncState.buffer(4096);
            int count = inputStream.read(syncState.data, offset, 4096);
            if (count <= 0) {
                return false;
            }
            syncState.wrote(count);
        }
    }
}
