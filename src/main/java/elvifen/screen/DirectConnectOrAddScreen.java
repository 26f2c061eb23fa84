/*
 * Edits a server entry's name and address in two text fields and reports the result back to a
 * CustomSelectWorldScreen. The first constructor creates a fresh class_642 with a placeholder name
 * and an empty address; the second edits the instance passed in. Done copies both fields into that
 * class_642 and calls addServer or updateServer depending on isNew. Cancel and method_25419 return
 * to parent without touching it.
 */
package elvifen.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_642;

@Environment(EnvType.CLIENT)
public class DirectConnectOrAddScreen extends class_437 {
    private final CustomSelectWorldScreen parent;
    /**
     * Decides between addServer and updateServer on Done; the second constructor always sets it
     * false.
     */
    private final boolean isNew;
    private final class_642 serverData;
    private class_342 nameField;
    private class_342 addressField;

    public DirectConnectOrAddScreen(CustomSelectWorldScreen parent, boolean isNew) {
        super(class_2561.method_43470(isNew ? "Add Server" : "Edit Server"));
        this.parent = parent;
        this.isNew = isNew;
        this.serverData = new class_642("Minecraft Server", "", class_642.class_8678.field_45611);
    }

    public DirectConnectOrAddScreen(CustomSelectWorldScreen parent, class_642 serverData) {
        super(class_2561.method_43470("Edit Server"));
        this.parent = parent;
        this.isNew = false;
        this.serverData = serverData;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 4;

        this.nameField = this.method_37063(new class_342(this.field_22793, centerX - 100, y, 200, 20, class_2561.method_43470("Server Name")));
        this.nameField.method_1880(128);
        this.nameField.method_1852(this.serverData.field_3752);

        this.addressField = this.method_37063(new class_342(this.field_22793, centerX - 100, y + 50, 200, 20, class_2561.method_43470("Server Address")));
        this.addressField.method_1880(128);
        this.addressField.method_1852(this.serverData.field_3761);

        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> {
            // serverData is written before the parent is called, so with the second constructor
            // the caller's own object already holds the new text when updateServer runs.
            this.serverData.field_3752 = this.nameField.method_1882();
            this.serverData.field_3761 = this.addressField.method_1882();
            if (this.isNew) {
                this.parent.addServer(this.serverData);
            } else {
                this.parent.updateServer(this.serverData);
            }
            this.field_22787.method_1507(this.parent);
        }).method_46434(centerX - 100, y + 100, 95, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_5244.field_24335, button -> this.field_22787.method_1507(this.parent)).method_46434(centerX + 5, y + 100, 95, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 4;
        // Drawn after super so the labels sit on top of the widgets. Each label is placed 12
        // pixels above its field: y - 12 above the field at y, and y + 38 above the field at y +
        // 50.
        guiGraphics.method_27534(this.field_22793, this.field_22785, centerX, 20, -1);
        guiGraphics.method_25303(this.field_22793, "Server Name", centerX - 100, y - 12, -6250336);
        guiGraphics.method_25303(this.field_22793, "Server Address", centerX - 100, y + 38, -6250336);
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }
}
