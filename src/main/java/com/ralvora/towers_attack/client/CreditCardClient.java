package com.ralvora.towers_attack.client;

import com.ralvora.towers_attack.client.gui.BankScreen;

import net.minecraft.client.Minecraft;

/**
 * Client-only actions of the credit card. CreditCardItem calls in here only when its level is
 * client-side, so a dedicated server never loads this class or the screen it opens.
 */
public final class CreditCardClient {
    private CreditCardClient() {}

    public static void openBankScreen() {
        Minecraft.getInstance().setScreen(new BankScreen());
    }
}
