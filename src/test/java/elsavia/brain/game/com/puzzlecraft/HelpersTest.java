/*
 * Checks what the player's progress depends on across restarts. Values put in Hawk must be written
 * to shared_prefs/Hawk2.xml and read back unchanged after the in-memory store and Android's
 * preferences cache are cleared and the application's onCreate runs again. The det4 record built
 * from Main's static counters must also parse back into the same fields, for the plain fields and
 * for their "_" test copies alike.
 */
package elsavia.brain.game.com.puzzlecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elsavia.brain.game.com.puzzlecraft.activity_match.Main;
import elsavia.brain.game.com.puzzlecraft.model_match.Client2Model;

/**
 * What the player's progress rests on between starts: the Hawk store outlives the process, and
 * the det4 record that carries the counters to the server reads back as it was written.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void hawkValuesSurviveANewProcess() throws Exception {
        // A string, an int, a boolean and non-Latin text, so each kind of value must come back
        // with its type and text unchanged.
        Hawk.put("USERCODE", "token-1");
        Hawk.put("USER_LEVEL", 16);
        Hawk.put("HaveAuth", true);
        Hawk.put("msg1", "زندگی هم یه مدل پازله");

        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getDataDir(), "shared_prefs/Hawk2.xml");
        // The value must already be in the XML file, not only in memory, before the store is torn
        // down.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("USER_LEVEL"));

        // a new process: nothing of the store is left in memory, and the app sets Hawk up again
        com.orhanobut.hawk.Hawk.destroy();
        // Clearing this static cache makes the next read go to the XML file instead of the map the
        // context keeps in memory; without it the check would pass even if nothing had been
        // written.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        ((G) app).onCreate();

        assertEquals("token-1", Hawk.get("USERCODE", ""));
        // Comparing with Integer.valueOf fails if the value comes back as another number type.
        assertEquals(Integer.valueOf(16), Hawk.get("USER_LEVEL", null));
        assertEquals(Boolean.TRUE, Hawk.get("HaveAuth", false));
        assertEquals("زندگی هم یه مدل پازله", Hawk.get("msg1", ""));
    }

    /** The Main fields of det4, in the record's order. */
    private static final String[] DET4 = {"vip", "vipCount", "packagePrize", "vid", "vidProduct", "vidCount",
            "vidLimiteCount", "vidTime", "Evile", "dayPlay", "dayPlayDate", "isGhostActive", "vidWatchToday",
            "vidWatchDate", "messageLimit", "sath", "lvl", "subLevel", "goldenTicketD", "goldenTicket", "ticketD",
            "ticket", "chanceD", "chance", "switchToZp", "pig"};

    /**
     * Runs once for the plain fields, with the live builder and parser, and once for the "_"
     * copies, with the test builder and parser.
     */
    @Test
    public void det4RoundTripsEveryFieldOfThePlayerAndOfTheTestCopies() throws Exception {
        for (String suffix : new String[]{"", "_"}) {
            List<Object> values = new ArrayList<>();
            for (int i = 0; i < DET4.length; i++) {
                Field field = Main.class.getField(DET4[i] + suffix);
                // Each field gets a value from its index, so a swapped pair shows up: number
                // fields get i + 2, so sath (index 15) is 17, lvl is 18 and subLevel is 19, and
                // String fields get 14030100 + i as text.
                field.set(null, field.getType() == String.class ? String.valueOf(14030100 + i) : i + 2);
                values.add(field.get(null));
            }
            String det4 = suffix.isEmpty() ? StaticUtils.makeDet4forClients2() : StaticUtils.makeDet4forClients2IsTest();
            for (String name : DET4) {
                // Zeroing every field before parsing means a value read back can only have come
                // from the record.
                Field field = Main.class.getField(name + suffix);
                field.set(null, field.getType() == String.class ? "" : 0);
            }

            if (suffix.isEmpty()) {
                // The live parser reads det4 from the first client in Main.clients2, so the list
                // holds just this one client; the test parser takes the record as an argument.
                Client2Model client = new Client2Model();
                client.setDet4(det4);
                Main.clients2.clear();
                Main.clients2.add(client);
                StaticUtils.extractDet4Params();
            } else {
                StaticUtils.extractDet4ParamsIsTest(det4);
            }

            List<Object> back = new ArrayList<>();
            for (String name : DET4) {
                back.add(Main.class.getField(name + suffix).get(null));
            }
            // The record text is the failure message, so a mismatch shows what was written.
            assertEquals(det4, values, back);
            // sath 17, lvl 18, subLevel 19
            assertEquals((17 - 1) * 300 + (18 - 1) * 3 + 19, Main.class.getField("diamond" + suffix).get(null));
        }

        // a new client's empty det4: first level, no dates
        StaticUtils.extractDet4ParamsIsTest("");
        // An empty record leaves first-level defaults: sath 1, lvl 1, subLevel 0, vip "00000000",
        // and diamond (1-1)*300 + (1-1)*3 + 0 = 0.
        assertEquals(Arrays.asList(1, 1, 0, 0, "00000000"),
                Arrays.asList(Main.sath_, Main.lvl_, Main.subLevel_, Main.diamond_, Main.vip_));
    }
}
