// Stand-in for the base game's login session: username, uuid and session id as given.
package net.minecraft.core.player;

public class Session {
    public final String username;
    public final String uuid;
    public final String sessionId;

    public Session(String username, String uuid, String sessionId) {
        this.username = username;
        this.uuid = uuid;
        this.sessionId = sessionId;
    }
}
