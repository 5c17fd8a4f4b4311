/* Stand-in for the host application's expression engine (not the real engine): Op, the binary
 * operations and their rules. Not the real thing; the rules are this stand-in's own:
 * - Operands are read through Operation.valueOf; a missing operand or an ERROR operand gives ERROR.
 * - Arithmetic (+ - * / and Random) takes numbers, or text that reads as a number; other text
 *   gives ERROR. Two whole numbers give a whole (Long) result where the answer is whole (12+30 is
 *   42, 8/2 is 4), anything else a Double (7/2 is 3.5); dividing by zero gives ERROR. Random gives
 *   a whole number from the left operand to the right one (bounds rounded, either order).
 * - Text operations read both operands as text (numbers plainly: 42, 3.5). Words are runs of
 *   non-blank characters, items are the parts between commas (returned without surrounding
 *   blanks), chars are single characters. Positions are 1-based; a position that is not a number
 *   gives ERROR, a fractional one counts by its whole part. A position below 1 or past the end
 *   (so any position in empty text): GetWord/GetItem/GetChar give "", RemoveWord/RemoveItem/
 *   RemoveChar give the text unchanged.
 * - Append joins with a space, AppendItem with a comma, AppendChar directly; an empty side just
 *   gives the other side. Remove takes every occurrence of the right text out of the left.
 * - = < > compare as numbers, as they are shown (Operation.toText), when both operands read as
 *   numbers, else as text (case matters), and give a Boolean. */
package COM.drataza.operators;

import COM.drataza.ifc.netscape.util.Enumeration;
import java.math.BigDecimal;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static COM.drataza.operators.Operation.ERROR;
import static COM.drataza.operators.Operation.real;
import static COM.drataza.operators.Operation.toNumber;
import static COM.drataza.operators.Operation.toText;

public class Op {
    public static final OperationType Add = new SymmetricalOpType("+", 0L, (a, b) -> arithmetic('+', a, b));
    public static final OperationType Subtract = new OperationType("-", (a, b) -> arithmetic('-', a, b));
    public static final OperationType Multiply = new SymmetricalOpType("*", 1L, (a, b) -> arithmetic('*', a, b));
    public static final OperationType Divide = new OperationType("/", (a, b) -> arithmetic('/', a, b));
    public static final OperationType Random = new OperationType("random", Op::random);
    public static final OperationType Append = new OperationType("join", (a, b) -> join(a, b, " "));
    public static final OperationType GetWord = new OperationType("word", (a, b) -> word(a, b, false));
    public static final OperationType RemoveWord = new OperationType("remove word", (a, b) -> word(a, b, true));
    public static final OperationType AppendItem = new OperationType("join item", (a, b) -> join(a, b, ","));
    public static final OperationType GetItem = new OperationType("item", (a, b) -> item(a, b, false));
    public static final OperationType RemoveItem = new OperationType("remove item", (a, b) -> item(a, b, true));
    public static final OperationType AppendChar = new SymmetricalOpType("join char", "", (a, b) -> join(a, b, ""));
    public static final OperationType GetChar = new OperationType("char", (a, b) -> character(a, b, false));
    public static final OperationType RemoveChar = new OperationType("remove char", (a, b) -> character(a, b, true));
    public static final OperationType Remove = new OperationType("remove",
        (a, b) -> toText(b).isEmpty() ? toText(a) : toText(a).replace(toText(b), ""));

    private static final OperationType Equal = new OperationType("=", (a, b) -> compare(a, b) == 0);
    private static final OperationType LessThan = new OperationType("<", (a, b) -> compare(a, b) < 0);
    private static final OperationType GreaterThan = new OperationType(">", (a, b) -> compare(a, b) > 0);

    private static final OperationType[] NON_BOOLEAN = {Add, Subtract, Multiply, Divide, Random,
        Append, GetWord, RemoveWord, AppendItem, GetItem, RemoveItem, AppendChar, GetChar, RemoveChar, Remove};
    private static final OperationType[] BOOLEAN = {Equal, LessThan, GreaterThan};

    private static final Pattern WORD = Pattern.compile("\\S+");

    public static Enumeration getNonBooleanOps() {
        return enumerate(NON_BOOLEAN);
    }

    public static Enumeration getBooleanOperationTypes() {
        return enumerate(BOOLEAN);
    }

    public static boolean isBoolean(OperationType operationType) {
        return operationType == Equal || operationType == LessThan || operationType == GreaterThan;
    }

    private static Enumeration enumerate(Object[] elements) {
        return new Enumeration() {
            private int _next;

            public boolean hasMoreElements() {
                return _next < elements.length;
            }

            public Object nextElement() {
                return elements[_next++];
            }
        };
    }

    private static Object arithmetic(char operator, Object a, Object b) {
        Number x = toNumber(a), y = toNumber(b);
        if (x == null || y == null) return ERROR;
        if (Operation.isWhole(x) && Operation.isWhole(y)) {
            long l = x.longValue(), r = y.longValue();
            switch (operator) {
                case '+': return l + r;
                case '-': return l - r;
                case '*': return l * r;
                default:
                    if (r == 0) return ERROR;
                    if (l % r == 0) return l / r;
            }
        }
        double l = x.doubleValue(), r = y.doubleValue();
        switch (operator) {
            case '+': return real(l + r);
            case '-': return real(l - r);
            case '*': return real(l * r);
            default: return r == 0 ? ERROR : real(l / r);
        }
    }

    private static Object random(Object a, Object b) {
        Number x = toNumber(a), y = toNumber(b);
        if (x == null || y == null) return ERROR;
        long lo = Math.round(Math.min(x.doubleValue(), y.doubleValue()));
        long hi = Math.round(Math.max(x.doubleValue(), y.doubleValue()));
        return ThreadLocalRandom.current().nextLong(lo, hi + 1);
    }

    private static Object join(Object a, Object b, String separator) {
        String l = toText(a), r = toText(b);
        if (l.isEmpty()) return r;
        if (r.isEmpty()) return l;
        return l + separator + r;
    }

    private static Object word(Object a, Object b, boolean remove) {
        Number n = toNumber(b);
        if (n == null) return ERROR;
        String s = toText(a);
        long p = n.longValue();
        Matcher m = WORD.matcher(s);
        int previousEnd = -1;
        for (long i = 1; m.find(); i++) {
            if (i == p) {
                if (!remove) return m.group();
                int start = m.start(), end = m.end();
                // take the blanks after the word with it, or before it when it is the last word
                if (m.find()) return s.substring(0, start) + s.substring(m.start());
                return s.substring(0, previousEnd < 0 ? start : previousEnd) + s.substring(end);
            }
            previousEnd = m.end();
        }
        return remove ? s : "";
    }

    private static Object item(Object a, Object b, boolean remove) {
        Number n = toNumber(b);
        if (n == null) return ERROR;
        String s = toText(a);
        long p = n.longValue();
        String[] items = s.isEmpty() ? new String[0] : s.split(",", -1);
        if (p < 1 || p > items.length) return remove ? s : "";
        if (!remove) return items[(int) p - 1].trim();
        StringBuilder result = new StringBuilder();
        for (int i = 0, kept = 0; i < items.length; i++) {
            if (i == p - 1) continue;
            if (kept++ > 0) result.append(',');
            result.append(items[i]);
        }
        return p == 1 ? result.toString().stripLeading() : result.toString();
    }

    private static Object character(Object a, Object b, boolean remove) {
        Number n = toNumber(b);
        if (n == null) return ERROR;
        String s = toText(a);
        long p = n.longValue();
        if (p < 1 || p > s.length()) return remove ? s : "";
        int i = (int) p - 1;
        return remove ? s.substring(0, i) + s.substring(i + 1) : s.substring(i, i + 1);
    }

    private static int compare(Object a, Object b) {
        Number x = toNumber(a), y = toNumber(b);
        if (x == null || y == null) return toText(a).compareTo(toText(b));
        if (Operation.isWhole(x) && Operation.isWhole(y)) return Long.compare(x.longValue(), y.longValue());
        return new BigDecimal(toText(x)).compareTo(new BigDecimal(toText(y))); // as shown: 0.1+0.2 = 0.3
    }
}
