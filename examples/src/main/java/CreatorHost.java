import COM.drataza.creator.calculator.CalculatorWindow;
import COM.drataza.ifc.netscape.application.Application;
import COM.drataza.ifc.netscape.application.Button;
import COM.drataza.ifc.netscape.application.DragSession;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.application.InternalWindow;
import COM.drataza.ifc.netscape.application.KeyEvent;
import COM.drataza.ifc.netscape.application.Popup;
import COM.drataza.ifc.netscape.application.TextField;
import COM.drataza.ifc.netscape.application.View;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.playwrite.GreenPopup;
import COM.drataza.playwrite.LineView;
import COM.drataza.playwrite.PlaywriteButton;
import COM.drataza.playwrite.PlaywriteDialog;
import COM.drataza.playwrite.PlaywriteInternalError;
import COM.drataza.playwrite.PlaywriteRoot;
import COM.drataza.playwrite.PlaywriteSystem;
import COM.drataza.playwrite.PlaywriteView;
import COM.drataza.playwrite.PlaywriteWindow;
import COM.drataza.playwrite.Resource;
import COM.drataza.playwrite.RuleEditor;
import COM.drataza.playwrite.ValueView;
import COM.drataza.playwrite.Variable;
import COM.drataza.playwrite.VariableAlias;
import COM.drataza.playwrite.ViewGlue;
import COM.drataza.playwrite.World;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the host application's part for the four plug-ins: starts them as the host does, makes a
 * world with a rule editor in recording state, then reads one command a line from standard input
 * (see README) and prints what changed: the windows that opened, changed or closed. A window is
 * printed as its title, its buttons, then a line for each value, tape line or popup.
 */
public class CreatorHost {
    static World world;
    static RuleEditor ruleEditor;
    /** What each shown window showed after the last command. */
    private static Map<InternalWindow, List<String>> screen = new IdentityHashMap<>();

    public static void main(String[] args) throws Exception {
        start();
        printChanges();
        String line;
        // Reads until end of input or "quit", whichever comes first.
        while ((line = PlaywriteDialog.input.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without being echoed.
            if (line.length() == 0 || line.startsWith("#")) continue;
            if (line.equals("quit")) break;
            int space = line.indexOf(' ');
            String command = space < 0 ? line : line.substring(0, space);
            // The command is the first word; the argument is the trimmed rest, or "" when there is
            // none.
            String arg = space < 0 ? "" : line.substring(space + 1).trim();
            System.out.println("> " + line);
            // The count is taken before the command, so any beep it causes prints as "beep".
            int beeps = PlaywriteSystem.beeps();
            try {
                run(command, arg);
                // Runs queued work before printChanges, so its effects appear in this command's
                // output.
                Application.application().runQueuedCommands();
            } catch (RuntimeException | PlaywriteInternalError e) {
                System.out.println("failed: " + e);
            }
            if (PlaywriteSystem.beeps() > beeps) System.out.println("beep");
            printChanges();
        }
    }

    /** Calls each plug-in's initExtension and makes the world and its rule editor. */
    static void start() {
        // Order matters: app, then world, then plug-ins, then the rule editor, which takes the
        // world.
        PlaywriteRoot.app();
        world = new World();
        initExtension("COM.drataza.creator.calculator.Controller");
        initExtension("COM.drataza.creator.calculator.textpanel.TextPanelFactory");
        initExtension("COM.drataza.creator.calculator.trigpanel.TrigPanelFactory");
        initExtension(GRAPH_PROTOTYPE);
        ruleEditor = new RuleEditor(world);
        ruleEditor.show();
    }

    /** Starts the plug-in whose class is named, when it is on the class path. */
    static void initExtension(String className) {
        Class<?> plugin;
        try {
            // A plug-in not on the class path is skipped silently.
            plugin = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            // initExtension is static (invoked on null), takes an Object and gets the class name.
            plugin.getMethod("initExtension", Object.class).invoke(null, className);
        } catch (ReflectiveOperationException e) {
            // A plug-in that is present but fails to start is fatal, unlike one that is absent.
            throw new RuntimeException("can't start " + className, e);
        }
    }

    static void run(String command, String arg) {
        switch (command) {
            case "click": click(arg); break;
            case "type": type(arg); break;
            case "enter": enter(arg); break;
            case "choose": choose(arg); break;
            case "move": move(arg); break;
            case "show": show(); break;
            case "var": var(arg); break;
            case "drop": drop(arg); break;
            case "drag": drag(); break;
            case "edit": edit(); break;
            case "rule": rule(arg); break;
            // graph commands: graph set get draw
            case "graph": graph(); break;
            case "set": setGraphVariable(arg); break;
            case "get": getGraphVariable(arg); break;
            case "draw": drawGraph(arg); break;
            default:
                System.out.println("unknown command: " + command);
        }
    }

    /** Presses the first shown button whose title or tool tip is label, front window first. */
    static void click(String label) {
        for (InternalWindow window : windows()) {
            for (View view : views(window)) {
                if (view instanceof Button && (label.equals(((Button) view).title())
                        || view instanceof PlaywriteButton && label.equals(((PlaywriteButton) view).toolTipText()))) {
                    ((Button) view).click();
                    return;
                }
            }
        }
        System.out.println("no button " + label);
    }

    /** Sends each character (\n for Return) as a key to the focused window: the front application window. */
    static void type(String text) {
        InternalWindow focused = null;
        // windows() lists front first, so this picks the front application window.
        for (InternalWindow window : windows()) {
            if (window instanceof PlaywriteWindow) {
                focused = window;
                break;
            }
        }
        if (focused == null) {
            System.out.println("no window to type into");
            return;
        }
        // The two characters \n become Return; queued work runs after every key.
        for (char key : text.replace("\\n", "\n").toCharArray()) {
            focused.keyTyped(new KeyEvent(key));
            Application.application().runQueuedCommands();
        }
    }

    /** Types the text into the calculator's display field, a key at a time. */
    static void enter(String text) {
        TextField field = null;
        for (View view : views(calculator())) {
            if (view instanceof TextField) {
                field = (TextField) view;
                break;
            }
        }
        // Focus goes to the field first. Keys go straight to it, and queued work runs only once
        // main resumes.
        field.window().setFocusedView(field);
        for (char key : text.replace("\\n", "\n").toCharArray()) {
            field.keyTyped(new KeyEvent(key));
        }
    }

    /** "N ITEM": picks ITEM in the N-th popup of the shown windows, front window first. */
    static void choose(String arg) {
        int space = arg.indexOf(' ');
        // N counts from 1 across all windows, front first. A missing space or a bad number throws,
        // and main reports it as failed.
        int n = Integer.parseInt(arg.substring(0, space));
        String item = arg.substring(space + 1).trim();
        int count = 0;
        for (InternalWindow window : windows()) {
            for (View view : views(window)) {
                if (view instanceof Popup && ++count == n) {
                    // A disabled popup is reported, then still chosen.
                    if (view instanceof GreenPopup && !((GreenPopup) view).isEnabled()) {
                        System.out.println("popup " + n + " is disabled");
                    }
                    ((Popup) view).choose(item);
                    return;
                }
            }
        }
        System.out.println("no popup " + n);
    }

    /** "TITLE X Y": a user drags the window titled TITLE to X, Y. */
    static void move(String arg) {
        String[] words = arg.split("\\s+");
        // The title is everything but the last two words, so it may contain spaces: "Rule Editor
        // 10 20" gives "Rule Editor" at 10, 20.
        String title = arg.replaceFirst("\\s+\\S+\\s+\\S+$", "");
        for (InternalWindow window : windows()) {
            if (title.equals(window.title())) {
                window.dragTo(Integer.parseInt(words[words.length - 2]), Integer.parseInt(words[words.length - 1]));
                return;
            }
        }
        System.out.println("no window " + title);
    }

    static void show() {
        for (InternalWindow window : windows()) {
            for (String line : describe(window)) System.out.println(line);
        }
    }

    /** "NAME VALUE": makes or sets the world variable NAME (a number variable when VALUE is a number). */
    static void var(String arg) {
        int space = arg.indexOf(' ');
        String name = space < 0 ? arg : arg.substring(0, space);
        String value = space < 0 ? "" : arg.substring(space + 1);
        Variable variable = world.getVariableList().findSystemVariable(name);
        if (variable == null) {
            // The type is fixed only when the variable is made; later values never change it.
            boolean number = Resource.parseNumberString(value) instanceof Number;
            variable = new Variable(null, name, number ? Variable.STD_NUMBER_ACCESSOR : Variable.STD_STRING_ACCESSOR, false);
            world.getVariableList().add(variable);
        }
        variable.setValue(world, value);
        // Prints the stored value, which may differ from the text given.
        System.out.println(name + " = " + variable.getValue(world));
    }

    /** Drops the alias of the world variable NAME onto the calculator's display. */
    static void drop(String name) {
        Variable variable = world.getVariableList().findSystemVariable(name);
        if (variable == null) {
            System.out.println("no variable " + name);
            return;
        }
        VariableAlias alias = new VariableAlias(variable, world);
        // Throws when no view takes drops; otherwise prints whether the drop was taken.
        boolean taken = valueView(calculator(), true).drop(new ViewGlue(alias.createBestCaseView(), alias));
        System.out.println(taken ? "dropped " + name : "refused " + name);
    }

    /** Drags the calculator's display into the rule. */
    static void drag() {
        ValueView well = valueView(calculator(), false);
        // null means the display has nothing to drag.
        ViewGlue dragged = well.dragValue();
        if (dragged == null) {
            System.out.println("no drag");
        } else if (ruleEditor.ruleView().drop(dragged)) {
            // The source is told only when the rule took the value, as at the end of a drag
            // session.
            well.dragWasAccepted(new DragSession());
            System.out.println("dropped into the rule");
        } else {
            System.out.println("refused by the rule");
        }
    }

    /** Opens the rule's expression in its editor, as a double click on it does. */
    static void edit() {
        Object expression = ruleEditor.ruleExpression();
        if (expression == null) {
            System.out.println("the rule has no expression");
        } else if (!PlaywriteRoot.app().edit(expression, new ViewGlue(ruleEditor.ruleView(), expression))) {
            System.out.println("nothing edits it");
        }
    }

    /** editing, viewing, recording, closed; set (another rule) or new (a new rule), for viewing. */
    static void rule(String state) {
        switch (state) {
            case "editing": ruleEditor.changeState(RuleEditor.State.EDITING_STATE, null); break;
            case "viewing": ruleEditor.changeState(RuleEditor.State.VIEWING_STATE, null); break;
            case "recording": ruleEditor.changeState(RuleEditor.State.RECORDING_STATE, null); break;
            case "closed": ruleEditor.changeState(RuleEditor.State.CLOSED_STATE, null); break;
            // set and new both enter viewing, passing a second argument.
            case "set": ruleEditor.changeState(RuleEditor.State.VIEWING_STATE, RuleEditor.State.SET_RULE); break;
            case "new": ruleEditor.changeState(RuleEditor.State.VIEWING_STATE, RuleEditor.State.NEW_RULE); break;
            default: System.out.println("unknown rule state: " + state);
        }
    }

    /** The shown windows, front first. */
    static List<InternalWindow> windows() {
        Vector shown = Application.application().windows();
        List<InternalWindow> list = new ArrayList<>();
        // A copy, so commands that open or close windows don't change a list being walked.
        for (int i = 0; i < shown.size(); i++) list.add((InternalWindow) shown.elementAt(i));
        return list;
    }

    /** The front calculator, or an exception when none is shown. */
    static CalculatorWindow calculator() {
        for (InternalWindow window : windows()) {
            if (window instanceof CalculatorWindow) return (CalculatorWindow) window;
        }
        throw new IllegalStateException("no calculator shown");
    }

    /** The first value view in the window that takes drops (or, for false, sends drags). */
    static ValueView valueView(InternalWindow window, boolean takesDrops) {
        for (View view : views(window)) {
            if (view instanceof ValueView && (takesDrops ? ((ValueView) view).acceptsDrops() : ((ValueView) view).sendsDrags())) {
                return (ValueView) view;
            }
        }
        throw new IllegalStateException("no such value view");
    }

    /** The view and all views in it, in order (back to front, depth first). */
    static List<View> views(View view) {
        List<View> list = new ArrayList<>();
        list.add(view);
        Vector subviews = view.subviews();
        // Preorder: a view comes before its subviews, which come in their Vector order.
        for (int i = 0; i < subviews.size(); i++) list.addAll(views((View) subviews.elementAt(i)));
        return list;
    }

    static String title(InternalWindow window) {
        return window.title() != null ? window.title() : "(untitled window)";
    }

    /** The window's title, its buttons, then a line per value, tape line or popup. */
    static List<String> describe(InternalWindow window) {
        List<String> lines = new ArrayList<>();
        lines.add(title(window) + " at " + window.x() + ", " + window.y());
        StringBuilder buttons = new StringBuilder();
        for (View view : views(window)) {
            if (view instanceof Button) {
                Button button = (Button) view;
                String label = button.title() != null ? button.title()
                        : view instanceof PlaywriteButton ? ((PlaywriteButton) view).toolTipText() : null;
                // A button with neither a title nor a tool tip is listed as "null".
                buttons.append(buttons.length() == 0 ? "  buttons: " : ", ").append(label);
            }
        }
        if (buttons.length() > 0) lines.add(buttons.toString());
        addValues(window, lines);
        return lines;
    }

    /** A line per line view, text field, popup and rule (a plain view 2 pixels high). */
    private static void addValues(View view, List<String> lines) {
        // A line view becomes one line, its parts' texts joined by spaces; its subviews are not
        // visited again.
        if (view instanceof LineView) {
            StringBuilder line = new StringBuilder();
            for (View part : views(view)) {
                String text = text(part);
                if (text != null) line.append(line.length() == 0 ? "" : " ").append(text);
            }
            lines.add("  " + line);
            return;
        }
        String text = text(view);
        if (text != null) {
            lines.add("  " + text);
        } else if (view.getClass() == PlaywriteView.class && view.subviews().size() == 0 && view.height() == 2) {
            lines.add("  --");
        }
        Vector subviews = view.subviews();
        for (int i = 0; i < subviews.size(); i++) addValues((View) subviews.elementAt(i), lines);
    }

    /** The text a text field shows, or a popup's selected item; null for other views. */
    private static String text(View view) {
        if (view instanceof TextField) return ((TextField) view).stringValue();
        if (view instanceof Popup) {
            String title = ((Popup) view).selectedTitle();
            // A popup with no selection shows "?".
            return title == null ? "?" : title.trim();
        }
        return null;
    }

    /** Draws the shown windows (as the screen would), then prints the windows that opened, changed or closed. */
    static void printChanges() {
        Map<InternalWindow, List<String>> now = new IdentityHashMap<>();
        for (InternalWindow window : windows()) {
            // At least 1 x 1, as BufferedImage rejects a zero width or height.
            BufferedImage image = new BufferedImage(Math.max(1, window.width()), Math.max(1, window.height()), BufferedImage.TYPE_INT_RGB);
            // Drawn before it is described, as the screen would draw it.
            window.draw(new Graphics(image.createGraphics()));
            List<String> lines = describe(window);
            now.put(window, lines);
            List<String> before = screen.get(window);
            if (before == null) {
                for (String line : lines) System.out.println(line);
            } else if (!before.equals(lines)) {
                System.out.println(lines.get(0));
                for (int i = 1; i < lines.size(); i++) {
                    if (i >= before.size() || !lines.get(i).equals(before.get(i))) System.out.println(lines.get(i));
                }
                // Lines lost from the end are only counted.
                if (before.size() > lines.size()) System.out.println("  (" + (before.size() - lines.size()) + " lines fewer)");
            }
        }
        // Closed: shown after the last command but not now.
        for (InternalWindow window : screen.keySet()) {
            if (!now.containsKey(window)) System.out.println("closed: " + title(window));
        }
        screen = now;
    }

    // ---- graph commands ----

    private static final String GRAPH_PROTOTYPE = "COM.drataza.creator.graph.GraphCharacterPrototype";
    private static COM.drataza.playwrite.CharacterInstance graph;
    private static COM.drataza.playwrite.SpecialCharacterView graphView;

    /** A new graph in the world: a prototype made there, an instance of it, its view on a board. */
    private static void graph() {
        Class<?> prototypeClass = null;
        // Finds the plug-in's prototype among the registered ones by class name.
        Vector prototypes = PlaywriteRoot.getClassRegistry().characterPrototypes();
        for (int i = 0; i < prototypes.size(); i++) {
            if (((Class<?>) prototypes.elementAt(i)).getName().equals(GRAPH_PROTOTYPE)) prototypeClass = (Class<?>) prototypes.elementAt(i);
        }
        if (prototypeClass == null) {
            System.out.println("no graph prototype registered");
            return;
        }
        COM.drataza.playwrite.SpecialPrototype prototype;
        try {
            prototype = (COM.drataza.playwrite.SpecialPrototype) prototypeClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("can't make a graph", e);
        }
        prototype.init(world);
        graph = prototype.makeInstance();
        graphView = (COM.drataza.playwrite.SpecialCharacterView) graph.createView();
        // The view is put on a new board before its size is read.
        new COM.drataza.playwrite.BoardView().addCharacterView(graphView);
        System.out.println("graph " + graph.getName() + ", " + graphView.width() + " x " + graphView.height() + " pixels");
    }

    /** The graph's variable whose name starts the text (the longest such name), or null. */
    private static Variable graphVariable(String text) {
        if (graph == null) {
            System.out.println("no graph: use the graph command first");
            return null;
        }
        // Tries the longest prefix first, dropping a word each time: "line color red" tries "line
        // color red", then "line color", then "line".
        for (String name = text; ; name = name.substring(0, name.lastIndexOf(' '))) {
            Variable v = graph.getVariableList().findNamed(name);
            if (v != null) return v;
            if (name.lastIndexOf(' ') < 0) break;
        }
        System.out.println("no graph variable: " + text);
        return null;
    }

    /** set NAME VALUE: as a rule would; a popup's value is picked by name among its legal values. */
    private static void setGraphVariable(String arg) {
        Variable v = graphVariable(arg);
        if (v == null) return;
        // The value is whatever follows the variable's name, trimmed.
        String text = arg.substring(v.getName().length()).trim();
        Object value = v instanceof COM.drataza.playwrite.EnumeratedVariable
                ? ((COM.drataza.playwrite.EnumeratedVariable) v).legalValueNamed(graph, text) : text;
        // value == text holds when no enumerated value replaced the text; then a numeric text is
        // stored as a number, e.g. "width 12" as 12.
        if (value == text && Resource.parseNumberString(text) != null) value = Resource.parseNumberString(text);
        v.setValue(graph, value);
        printGraphVariable(v);
    }

    private static void getGraphVariable(String arg) {
        Variable v = graphVariable(arg);
        if (v != null) printGraphVariable(v);
    }

    private static void printGraphVariable(Variable v) {
        Object value = v.getValue(graph);
        System.out.println(v.getName() + " = "
                + (value instanceof Number ? Resource.formatNumber((Number) value) : String.valueOf(value)));
    }

    /** draw FILE [W H]: the graph's view, at W x H pixels when given, into a PNG file. */
    private static void drawGraph(String arg) {
        if (graph == null) {
            System.out.println("no graph: use the graph command first");
            return;
        }
        String[] words = arg.split("\\s+");
        // Both W and H must be given; the view keeps the new size for later draws.
        if (words.length >= 3) graphView.sizeTo(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
        BufferedImage image = new BufferedImage(graphView.width(), graphView.height(), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        graphView.draw(new Graphics(g));
        // Released before the image is written.
        g.dispose();
        try {
            javax.imageio.ImageIO.write(image, "png", new java.io.File(words[0]));
            System.out.println("drew " + words[0] + " (" + image.getWidth() + " x " + image.getHeight() + ")");
        } catch (java.io.IOException e) {
            System.out.println("can't write " + words[0] + ": " + e);
        }
    }
}
