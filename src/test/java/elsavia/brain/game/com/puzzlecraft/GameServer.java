package elsavia.brain.game.com.puzzlecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Runs the game-server stand-in (python3 stubs/game_server.py) as a child process for a test, as
 * a JUnit rule (@ClassRule or @Rule): it starts before the tests, is ready once it listens, and
 * stops after them. Its output goes to target/game_server-<port>.log. It listens where the app's native library sends requests: the address of
 * PUZZLECRAFT_SERVER, by default http://127.0.0.1:8765/.
 * <p>
 * {@link #withData} seeds it from an edited copy of stubs/game_data.json, for example
 * {@code GameServer.withData(d -> d.getAsJsonObject("version").addProperty("versionCode", "2"))}.
 */
public class GameServer extends ExternalResource {

    private static final String SEED = "stubs/game_data.json";

    private final Consumer<JsonObject> edit;
    private Process process;
    private File data;

    /** The stand-in seeded from stubs/game_data.json. */
    public GameServer() {
        this(null);
    }

    private GameServer(Consumer<JsonObject> edit) {
        this.edit = edit;
    }

    /** The stand-in seeded from stubs/game_data.json after edit has changed it. */
    public static GameServer withData(Consumer<JsonObject> edit) {
        return new GameServer(edit);
    }

    /** The server's address, ending in "/" (the app adds "get/", "post/" … to it). */
    public static String url() {
        String url = System.getenv("PUZZLECRAFT_SERVER");
        if (url == null || url.isEmpty()) {
            url = "http://127.0.0.1:8765/";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** The "data" of the stand-in's answer to a read: GET get/<request>, e.g. "getClient2ByToken?token=…". */
    public static JsonElement get(String request) {
        return ask("get/" + request, null);
    }

    /** The "data" of the stand-in's answer to a write: POST post/<name> of body (JSON text or a JsonElement). */
    public static JsonElement post(String name, Object body) {
        return ask("post/" + name, body.toString());
    }

    /** The row of the app's player (the token the start-up stored) as the stand-in holds it. */
    public static JsonObject player() {
        return client(Hawk.get("USERCODE", ""));
    }

    /** The row of the player with token as the stand-in holds it. */
    public static JsonObject client(String token) {
        return get("getClient2ByToken?token=" + token).getAsJsonArray().get(0).getAsJsonObject();
    }

    /** Changes fields of the player's row on the stand-in (fields: JSON members without braces, e.g. "\"ticket\":0"). */
    public static void setPlayer(String fields) {
        post("updateClient2", "{\"token\":\"" + Hawk.get("USERCODE", "") + "\"," + fields + "}");
    }

    private static JsonElement ask(String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url() + path).openConnection();
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // an error answer (4xx, 5xx) throws here
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, JsonObject.class).get("data");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected void before() throws Throwable {
        ProcessBuilder builder = new ProcessBuilder("python3", "stubs/game_server.py");
        if (edit != null) {
            JsonObject seed;
            try (Reader reader = Files.newBufferedReader(new File(SEED).toPath(), StandardCharsets.UTF_8)) {
                seed = new Gson().fromJson(reader, JsonObject.class);
            }
            edit.accept(seed);
            data = File.createTempFile("game_data", ".json");
            try (Writer writer = Files.newBufferedWriter(data.toPath(), StandardCharsets.UTF_8)) {
                new Gson().toJson(seed, writer);
            }
            builder.command().add("--data");
            builder.command().add(data.getPath());
        }
        // the server prints its address once it is listening (or an error when the port is taken)
        File log = new File("target/game_server-" + java.net.URI.create(url()).getPort() + ".log");
        log.getParentFile().mkdirs();
        builder.redirectErrorStream(true).redirectOutput(log);
        process = builder.start();
        long end = System.currentTimeMillis() + 15000;
        while (!new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("game-server stand-in on")) {
            if (!process.isAlive()) {
                throw new IllegalStateException("the game server stopped (port in use?), see " + log);
            }
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("the game server does not start, see " + log);
            }
            Thread.sleep(100);
        }
    }

    @Override
    protected void after() {
        if (process != null) {
            process.destroy();
            try {
                if (!process.waitFor(5, TimeUnit.SECONDS)) {
                    process.destroyForcibly().waitFor();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (data != null) {
            data.delete();
        }
    }
}
