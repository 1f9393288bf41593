package com.ralvora.towers_attack.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.item.ModItems;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.neoforged.fml.loading.StandInHost;

import org.junit.jupiter.api.Test;

class SkillTreesTest {

    @Test
    void explore2() {
        ServerPlayer p = TestServer.loginClient("SkScreen", 2);
        System.out.println(TestServer.command(p, "/gimr skill tree set SkScreen fire"));
        System.out.println(TestServer.command(p, "/gimr skill points add 2"));
        clickLabel("Human"); clickLabel("Confirm");
        TestServer.tick(1);
        System.out.println(net.minecraft.client.Minecraft.getInstance().screen);
        net.neoforged.fml.loading.StandInClient.pressKey(org.lwjgl.glfw.GLFW.GLFW_KEY_B);
        TestServer.tick(1);
        System.out.println(net.minecraft.client.Minecraft.getInstance().screen);
        var g = net.neoforged.fml.loading.StandInClient.render();
        g.getDrawnStrings().forEach(System.out::println);
        var b = g.getDrawnStrings().stream().filter(d -> d.text().equals("Skills")).findFirst().get();
        System.out.println(net.neoforged.fml.loading.StandInClient.click(b.x() + 1, b.y() + 1));
        System.out.println(net.minecraft.client.Minecraft.getInstance().screen);
        g = net.neoforged.fml.loading.StandInClient.render();
        g.getDrawnStrings().forEach(System.out::println);
    }

    static boolean clickLabel(String label) {
        var g = net.neoforged.fml.loading.StandInClient.render();
        var b = g.getDrawnStrings().stream().filter(d -> d.text().equals(label)).findFirst().get();
        return net.neoforged.fml.loading.StandInClient.click(b.x() + 1, b.y() + 1);
    }

    @Test
    void explore() {
        ServerPlayer p = TestServer.login("SkBook", 2);
        System.out.println(TestServer.command(p, "/gimr skill book fire"));
        for (int i = 0; i < 9; i++) if (p.getInventory().getItem(i).is(ModItems.BOOK_FIRE.get())) p.getInventory().selected = i;
        System.out.println(p.getMainHandItem());
        System.out.println(StandInHost.useItem(p, InteractionHand.MAIN_HAND));
        System.out.println(TestServer.messages(p));
        System.out.println(PlayerSkills.getTreeId(p) + " " + p.getMainHandItem());
        System.out.println(TestServer.command(p, "/gimr skill book fire"));
        System.out.println(StandInHost.useItem(p, InteractionHand.MAIN_HAND));
        System.out.println(TestServer.messages(p));
    }
}
