/*
 * Builds temporary pack folders with a sounds.json and sound files, makes them the selected packs,
 * and rebuilds the sound index to test decoding, event merging and volume. withPacks installs the
 * packs, runs a check, and then puts back the old packs and reindexes even if the check throws.
 * The tests read the sound manager's lastPlayed record to see what was decoded and at what volume.
 * The .mus test scrambles an Ogg file with the same rule the codec reverses and expects identical
 * PCM. The index test loads valid, broken and replacing packs in order and checks the merged
 * events and the logged errors.
 */
package net.minecraft.client.sound;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.core.sound.SoundCategory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class SoundTest {

    // A pack folder; each pair is a path under assets/minecraft/sounds/ and its text or bytes.
    private static File pack(Object... files) throws IOException {
        // Arguments come in path and content pairs; a byte[] is written as is, anything else is
        // cast to String and written as UTF-8.
        File dir = Files.createTempDirectory("soundpack").toFile();
        for (int i = 0; i < files.length; i += 2) {
            File file = new File(dir, "assets/minecraft/sounds/" + files[i]);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), files[i + 1] instanceof byte[] b ? b : ((String) files[i + 1]).getBytes(StandardCharsets.UTF_8));
        }
        return dir;
    }

    // Indexes the sounds with these packs selected, runs the check, then restores the packs and the index.
    private static void withPacks(Minecraft mc, Executable check, File... dirs) throws Throwable {
        // Keeps the old list itself so the finally block can put back exactly what was selected.
        List<TexturePack> old = mc.texturePackList.selectedPacks;
        List<TexturePack> packs = new ArrayList<>();
        for (File dir : dirs) {
            packs.add(new TexturePack(dir));
        }
        mc.texturePackList.selectedPacks = packs;
        try {
            SoundRepository.initialize(mc);
            check.execute();
        } finally {
            mc.texturePackList.selectedPacks = old;
            SoundRepository.initialize(mc);
            // Clears lastPlayed so a later test cannot read a sound left over from this one.
            mc.sndManager.lastPlayed = null;
        }
    }

    // The .mus rule: each byte XOR bits 8-15 of a hash seeded by the file name and advanced by the plain byte.
    private static byte[] scramble(byte[] plain, String fileName) {
        // Only bits 8 to 15 of the hash survive the cast to byte. The multiply wraps on int
        // overflow, and plain[i] enters as a signed value from -128 to 127, so the codec must do
        // the same to invert this.
        byte[] out = new byte[plain.length];
        int hash = fileName.hashCode();
        for (int i = 0; i < plain.length; i++) {
            out[i] = (byte) (plain[i] ^ (hash >> 8));
            hash = hash * 498729871 + 85731 * plain[i];
        }
        return out;
    }

    /**
     * Sets the url and urlConnection fields that CodecMus's openInputStream reads, so the codec's
     * own stream can be opened on a local file.
     */
    private static class ByteReader extends CodecMus {
        InputStream open(File file) throws IOException {
            url = file.toURI().toURL();
            urlConnection = url.openConnection();
            return openInputStream();
        }
    }

    @Test
    void musMusicDecodesToTheOggPcm() throws Throwable {
        Minecraft mc = TestClient.get();
        byte[] ogg = SoundTest.class.getResourceAsStream("tone.ogg").readAllBytes();
        // Both events point at the same audio; the .mus copy is scrambled with the seed
        // "tone.mus", which must equal the stored file's name for decoding to work.
        File dir = pack("sounds.json", "{\"s12.ogg\": {\"sounds\": [\"s12/tone.ogg\"]}, \"s12.mus\": {\"sounds\": [\"s12/tone.mus\"]}}",
                "s12/tone.ogg", ogg, "s12/tone.mus", scramble(ogg, "tone.mus"));
        withPacks(mc, () -> {
            mc.sndManager.playMusic("s12.ogg", 0, 0, 0, 1, 1);
            SoundEngine.Played plain = mc.sndManager.lastPlayed;
            assertEquals(8000f, plain.format().getSampleRate());
            // tone.ogg is 0.2 s of 8000 * sin(2π·440·t) in 16-bit mono at 8 kHz; lossy coding keeps it close.
            double error = 0;
            // 1600 samples is 0.2 s at 8000 Hz. Each sample is little-endian: the low byte is
            // masked to 0..255 and the high byte keeps its sign when shifted.
            for (int i = 0; i < 1600; i++) {
                error += Math.abs((short) (plain.pcm()[2 * i] & 0xFF | plain.pcm()[2 * i + 1] << 8) - 8000 * Math.sin(2 * Math.PI * 440 * i / 8000));
            }
            // A mean error under 800 is 10% of the 8000 amplitude.
            assertTrue(error / 1600 < 800, "mean error " + error / 1600);
            mc.sndManager.playMusic("s12.mus", 0, 0, 0, 1, 1);
            // The scrambled file must decode to exactly the same PCM as the plain one.
            assertArrayEquals(plain.pcm(), mc.sndManager.lastPlayed.pcm());

            // Single-byte reads give 0..255: the .ogg's 0xFF bytes do not end the stream.
            InputStream in = new ByteReader().open(mc.sndManager.lastPlayed.entry().file);
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                read.write(b);
            }
            assertArrayEquals(ogg, read.toByteArray());
        }, dir);
    }

    @Test
    void packsIndexSoundEvents() throws Throwable {
        Minecraft mc = TestClient.get();
        File first = pack("sounds.json", """
                {"s12.plain": {"sounds": ["s12/one.ogg"], "subtitle": "sub.a"},
                 "s12.obj": {"sounds": [{"name": "s12/two.ogg", "volume": 0.5, "pitch": 1.5, "weight": 3, "stream": true}]},
                 "s12.keep": {"sounds": ["s12/k1.ogg"]},
                 "s12.repl": {"sounds": ["s12/r1.ogg"]}}""",
                "s12/one.ogg", "ONE", "s12/two.ogg", "", "s12/k1.ogg", "", "s12/r1.ogg", "");
        // Truncated JSON, which is expected to be logged as a JsonSyntaxException.
        File broken = pack("sounds.json", "{\"s12.broken\": {");
        // A root or an event that is not an object is recorded, and the packs after it still load.
        File notObject = pack("sounds.json", "[]");
        File badEvent = pack("sounds.json", "{\"s12.bad\": 5}");
        File last = pack("sounds.json", """
                {"s12.plain": {"subtitle": "sub.b"},
                 "s12.keep": {"sounds": ["s12/k2.ogg"]},
                 "s12.repl": {"replace": true, "sounds": ["s12/r2.ogg"]}}""",
                "s12/k2.ogg", "", "s12/r2.ogg", "");
        // Standard error is captured to check the logged exceptions, and it is put back in the
        // finally block before the log is read.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            withPacks(mc, () -> {
                SoundEvent plain = SoundRepository.getSoundEvent("s12.plain");
                // The later pack's subtitle wins; it lists no sounds, so the first pack's entry
                // stays.
                assertEquals("sub.b", plain.subtitleKey);
                SoundEntry one = plain.getEntryBag().getEntries().get(0);
                // A plain string entry takes the defaults: volume 1, pitch 1, weight 1, not
                // streamed.
                assertEquals(List.of(SoundEntry.Type.FILE, 1f, 1f, 1, false), List.of(one.type, one.volume, one.pitch, one.weight, one.stream));
                // The entry resolves to a file under packResources in the game folder that holds
                // the pack's bytes, here "ONE".
                assertEquals(new File(mc.getMinecraftDir(), "packResources/minecraft/sounds/s12/one.ogg"), one.file);
                assertEquals("ONE", Files.readString(one.file.toPath()));

                SoundEntry two = SoundRepository.getSoundEvent("s12.obj").getEntryBag().getEntries().get(0);
                assertEquals(List.of(0.5f, 1.5f, 3, true), List.of(two.volume, two.pitch, two.weight, two.stream));
                // Without replace, the later pack's sounds are appended after the earlier ones;
                // replace true drops them, as s12.repl shows.
                assertEquals("[FILE:s12/k1.ogg, FILE:s12/k2.ogg]", SoundRepository.getSoundEvent("s12.keep").getEntryBag().getEntries().toString());
                assertEquals("[FILE:s12/r2.ogg]", SoundRepository.getSoundEvent("s12.repl").getEntryBag().getEntries().toString());
                // The broken and non-object events are not indexed, yet the packs after them still
                // load.
                assertNull(SoundRepository.getSoundEvent("s12.broken"));
                assertNull(SoundRepository.getSoundEvent("s12.bad"));
            }, first, broken, notObject, badEvent, last);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("JsonSyntaxException"), log.toString());
        // The array root and the numeric event are expected to show up as IllegalStateException in
        // the log.
        assertTrue(log.toString().contains("IllegalStateException"), log.toString());
    }

    @Test
    void volumeIsCategoryTimesMaster() throws Throwable {
        Minecraft mc = TestClient.get();
        GameSettings settings = mc.gameSettings;
        // The three volumes are saved here and restored in the finally block.
        float music = settings.musicVolume.value, master = settings.masterVolume.value, world = settings.worldSoundsVolume.value;
        File dir = pack("sounds.json", "{\"s12.vol\": {\"sounds\": [{\"name\": \"s12/v.ogg\", \"volume\": 0.5}]}}", "s12/v.ogg", "");
        try {
            settings.musicVolume.value = 0.5f;
            settings.masterVolume.value = 0.8f;
            withPacks(mc, () -> {
                mc.sndManager.playSound("s12.vol", SoundCategory.MUSIC, 1f, 1f);
                // Entry 0.5 × music 0.5 × master 0.8 = 0.2.
                assertEquals(0.2f, mc.sndManager.lastPlayed.volume(), 1e-6f);
            }, dir);
            // setVolume stores the raw 0.25, and the effective volume multiplies it by master:
            // 0.25 × 0.8 = 0.2.
            SoundCategoryHelper.setVolume(SoundCategory.WORLD_SOUNDS, settings, 0.25f);
            assertEquals(0.25f, settings.worldSoundsVolume.value);
            assertEquals(0.2f, SoundCategoryHelper.getEffectiveVolume(SoundCategory.WORLD_SOUNDS, settings), 1e-6f);
        } finally {
            settings.musicVolume.value = music;
            settings.masterVolume.value = master;
            settings.worldSoundsVolume.value = world;
        }
    }
}
