// Stand-in for AuthMe's AuthButtonWidget: a small icon button that opens the sign-in screen; when it has a
// move action, dragging moves it and reports the new place.
package me.axieum.mcmod.authme.api.gui.widget;

import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

public class AuthButtonWidget extends class_4185 {
	private final MoveAction moveAction;

	public AuthButtonWidget(class_437 screen, int x, int y, class_4185.class_4241 onPress, MoveAction moveAction, class_7919 tooltip, class_2561 message) {
		super(x, y, 20, 20, message, onPress);
		this.moveAction = moveAction;
		method_47400(tooltip);
	}

	// An icon button: its label is only narrated.
	@Override
	protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.method_52706(class_10799.field_56883, class_2960.method_60654("authme:widget/auth_button"), method_46426(), method_46427(), field_22758, field_22759);
	}

	@Override
	public boolean method_25403(class_11909 event, double dragX, double dragY) {
		if (moveAction == null) {
			return false;
		}
		method_48229(method_46426() + (int) dragX, method_46427() + (int) dragY);
		moveAction.onMove(this);
		return true;
	}

	public interface MoveAction {
		void onMove(AuthButtonWidget widget);
	}
}
