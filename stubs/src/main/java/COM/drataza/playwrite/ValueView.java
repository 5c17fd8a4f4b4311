/* Stand-in for the host application (not the real application): ValueView. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.*;
import COM.drataza.ifc.netscape.util.*;
import COM.drataza.playwrite.*;
import COM.drataza.playwrite.internationalization.*;
import COM.drataza.operators.*;
import COM.drataza.unaryoperators.*;
import java.io.*;
import java.util.Locale;
import java.util.ResourceBundle;

public class ValueView extends PlaywriteView implements TextFieldOwner {
    public ValueView(SetterGetter setterGetter) {
    }

    public ValueView(SetterGetter setterGetter, boolean acceptDrops, boolean sendDrags, Tool[] tools) {
    }

    public Object getViewsValue(ViewGlue viewGlue) {
        return null;
    }

    public VariableAlias getViewsVariableAlias(ViewGlue viewGlue) {
        return null;
    }

    public boolean prepareToDrag(Object data) {
        return false;
    }

    public void dragWasAccepted(DragSession session) {
    }

    public void updateView() {
    }

    public void setFixedBounds(int x, int y, int width, int height) {
    }

    public void setEnabledBorder(Border border) {
    }

    public void setBorderedMode(boolean borderedMode) {
    }

    public void setTextFont(Font font) {
    }

    public void setTextJustification(int justification) {
    }

    public void setTextFilter(TextFilter filter) {
    }

    public void textEditingDidBegin(TextField textField) {
    }

    public void textWasModified(TextField textField) {
    }

    public boolean textEditingWillEnd(TextField textField, int endCondition, boolean contentsChanged) {
        return false;
    }

    public void textEditingDidEnd(TextField textField, int endCondition, boolean contentsChanged) {
    }

    public static abstract class DisplayOnlySetterGetter implements SetterGetter {
        public DisplayOnlySetterGetter() {
        }

        public void setValueView(ValueView valueView) {
        }

        public boolean acceptsView(ViewGlue draggedView) {
            return false;
        }

        public boolean viewDropped(ViewGlue droppedView) {
            return false;
        }

        public boolean setValue(Object value) {
            return false;
        }
    }

    public static interface SetterGetter {
        void setValueView(ValueView valueView);

        boolean isInteractive();

        boolean acceptsView(ViewGlue draggedView);

        boolean viewDropped(ViewGlue droppedView);

        View createViewFor(Object model);

        boolean setValue(Object value);

        Object getValue();
    }
}
