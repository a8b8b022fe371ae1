/*
 * Shows a book-textured dialog where the player types a short title and then presses a button that
 * sends it, with the hand the screen was opened for, to the server as a PacketSignGift and closes.
 * m_7856_ centres a 192×192 frame, wires a TextFieldHelper to the title field through getter,
 * setter, clipboard and validation lambdas, and adds the button. The key and character handlers
 * pass input to that helper and then refresh the button flag. m_88315_ redraws the frame, the
 * centred wrapped title with an underscore cursor that blinks with frameTick, and a note.
 */
package it.callefen.holidayupdate.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import it.callefen.holidayupdate.networking.Networking;
import it.callefen.holidayupdate.networking.packets.PacketSignGift;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.font.TextFieldHelper;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class GiftSigningScreen extends Screen {
    private static final ResourceLocation BOOK_LOCATION = new ResourceLocation("textures/gui/book.png");

    private final InteractionHand hand;
    private Button signButton;
    private String title = "";
    private TextFieldHelper titleEdit;
    private int frameTick;
    private int leftPos;
    private int topPos;

    public GiftSigningScreen(ItemStack stack, InteractionHand hand) {
        super(Component.m_237113_("Gift Signing"));
        this.hand = hand;
    }

    @Override
    protected void m_7856_() {
        // Centres the 192-pixel square frame, so a screen 480 wide gives leftPos (480 - 192) / 2 =
        // 144.
        this.leftPos = (this.f_96543_ - 192) / 2;
        this.topPos = (this.f_96544_ - 192) / 2;
        this.titleEdit = new TextFieldHelper(
                () -> this.title,
                s -> this.title = s,
                this::getClipboard,
                this::setClipboard,
                s -> {
                    // A candidate title is rejected at 36 characters or more; otherwise it is
                    // accepted only while the font's m_92920_ measure at the 114-pixel text width
                    // stays at or below 18.
                    if (s.length() >= 36) return false;
                    return f_96547_.m_92920_(s, 114) <= 18;
                }
        );

        this.signButton = m_142416_(Button.m_253074_(Component.m_237113_("Sign and Close"), b -> signGift())
                .m_252987_(this.leftPos + 35, this.topPos + 185, 116, 20)
                .m_253136_());

        updateButtonVisibility();
    }

    private void updateButtonVisibility() {
        // The flag is true only when the title has a non-whitespace character, so a title of
        // spaces alone keeps it false.
        signButton.f_93623_ = !this.title.trim().isEmpty();
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // frameTick is read only by the cursor blink in m_88315_.
        this.frameTick++;
    }

    private void signGift() {
        // The packet carries the hand passed to the constructor, and m_7379_ is called only after
        // sending.
        if (!this.title.isEmpty()) {
            Networking.sendToServer(new PacketSignGift(this.title, this.hand));
            this.m_7379_();
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        guiGraphics.m_280218_(BOOK_LOCATION, this.leftPos, this.topPos, 0, 0, 192, 192);

        Component signTitle = Component.m_237115_("holidayupdate.gift_sign");
        int titleWidth = this.f_96547_.m_92852_(signTitle);
        guiGraphics.m_280614_(this.f_96547_, signTitle, this.leftPos + 36 + (114 - titleWidth) / 2, this.topPos + 34, 0, false);

        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(Component.m_237113_(this.title), 114);
        // An empty title wraps to no lines, but one line is still drawn from f_13691_ so the
        // underscore cursor has a place to appear.
        int lineCount = lines.isEmpty() ? 1 : lines.size();
        for (int i = 0; i < lineCount; i++) {
            FormattedCharSequence line = lines.isEmpty() ? FormattedCharSequence.f_13691_ : lines.get(i);
            int lineWidth = this.f_96547_.m_92724_(line);
            // Each line is centred in a 114-pixel column that starts 36 pixels in, so a 40-pixel
            // line starts at leftPos + 36 + 37; lines are 9 pixels apart.
            int x = this.leftPos + 36 + (114 - lineWidth) / 2;
            int y = this.topPos + 50 + i * 9;

            guiGraphics.m_280649_(this.f_96547_, line, x, y, -16777216, false);
            // The underscore follows only the last line and is drawn while frameTick / 6 is even,
            // so it shows for counts 0–5, hides for 6–11, and so on.
            if (i == lineCount - 1 && frameTick / 6 % 2 == 0) {
                guiGraphics.m_280056_(this.f_96547_, "_", x + lineWidth, y, -16777216, false);
            }
        }

        Component note = Component.m_237115_("holidayupdate.gift_sign.note");
        guiGraphics.m_280554_(this.f_96547_, note, this.leftPos + 36, this.topPos + 82, 114, -16777216);

        // super runs after the book and text are drawn, so whatever it draws lies on top of them.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (super.m_7933_(keyCode, scanCode, modifiers)) return true;
        // Keys the parent does not consume go to the title editor, and the button flag is
        // refreshed only when the editor reports that it handled the key.
        if (this.titleEdit.m_95145_(keyCode)) {
            updateButtonVisibility();
            return true;
        }
        return false;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (super.m_5534_(codePoint, modifiers)) return true;
        if (this.titleEdit.m_95143_(codePoint)) {
            updateButtonVisibility();
            return true;
        }
        return false;
    }

    private void setClipboard(String text) {
        if (this.f_96541_ != null) {
            TextFieldHelper.m_95155_(this.f_96541_, text);
        }
    }

    private String getClipboard() {
        // Without f_96541_ an empty string is pasted.
        return this.f_96541_ != null ? TextFieldHelper.m_95169_(this.f_96541_) : "";
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
