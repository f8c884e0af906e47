/*
 * Reads each loader's metadata from the test classpath and checks that it leads to real classes.
 * For Fabric, the id in fabric.mod.json must equal MOD_ID, and its first main entrypoint is
 * loaded, built and initialized. For NeoForge, the first modId in neoforge.mods.toml must match
 * the @Mod value on the entry class. Both then follow their first mixin config to its first listed
 * mixin, which must be RespawnMixin.
 */
package com.altetro.bedbrokendontcare;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import com.altetro.bedbrokendontcare.mixin.RespawnMixin;
import com.altetro.bedbrokendontcare.platform.neoforge.BedBrokenDontCareModNeoForge;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;
import net.neoforged.fml.common.Mod;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoaderWiringTest {

    @Test
    public void fabricLoadsTheEntrypointAndMixins() throws Exception {
        JsonObject mod = new JsonParser().parse(resource("fabric.mod.json")).getAsJsonObject();
        assertEquals(BedBrokenDontCareMod.MOD_ID, mod.get("id").getAsString());
        String main = mod.getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        // Loads the class by name, checks it is a ModInitializer, builds it through its no-arg
        // constructor and runs onInitialize. A wrong name, type or constructor ends the test with
        // an exception.
        Class.forName(main).asSubclass(ModInitializer.class).getDeclaredConstructor().newInstance().onInitialize();
        assertAppliesRespawnMixin(mod.getAsJsonArray("mixins").get(0).getAsString());
    }

    @Test
    public void neoForgeLoadsTheModClassAndMixins() throws Exception {
        Config toml = new TomlParser().parse(resource("META-INF/neoforge.mods.toml"));
        // This needs the Mod annotation's runtime retention; otherwise getAnnotation would return
        // null here.
        Mod mod = BedBrokenDontCareModNeoForge.class.getAnnotation(Mod.class);
        assertEquals(mod.value(), toml.<List<Config>>get("mods").get(0).get("modId"));
        assertAppliesRespawnMixin(toml.<List<Config>>get("mixins").get(0).get("config"));
    }

    private static void assertAppliesRespawnMixin(String config) throws Exception {
        JsonObject mixins = new JsonParser().parse(resource(config)).getAsJsonObject();
        // Joins the config's package with the first mixin's name to give a fully qualified class
        // name for Class.forName.
        String name = mixins.get("package").getAsString() + "." + mixins.getAsJsonArray("mixins").get(0).getAsString();
        assertEquals(RespawnMixin.class, Class.forName(name));
    }

    private static Reader resource(String name) {
        // getResourceAsStream gives null when the file is missing, and InputStreamReader then
        // throws NullPointerException, so a missing resource fails the test at this point.
        return new InputStreamReader(LoaderWiringTest.class.getClassLoader().getResourceAsStream(name));
    }
}
