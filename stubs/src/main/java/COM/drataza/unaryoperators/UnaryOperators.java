/* Stand-in for the host application's expression engine (not the real engine): UnaryOperators,
 * the unary operations and their rules. Not the real thing; the rules are this stand-in's own:
 * number operations take numbers or text that reads as a number, else give ERROR; negate keeps a
 * whole number whole; the others give a Double (shown as Operation.real says), and a result
 * with no value (square root of a negative, asin of 2) is ERROR. Angles of sin cos tan and the
 * results of asin acos atan are radians; deg turns radians into degrees, rad degrees into
 * radians. The counts read the operand as text, with words, items and chars as in Op, and give a
 * Long ("" has no words, no items, no chars). */
package COM.drataza.unaryoperators;

import COM.drataza.ifc.netscape.util.Enumeration;
import COM.drataza.operators.Operation;
import java.util.function.DoubleUnaryOperator;
import java.util.regex.Pattern;

public class UnaryOperators {
    public static final UnaryOperation NEG = new UnaryOperation("neg", UnaryOperators::negate);
    public static final UnaryOperation SQRT = new UnaryOperation("sqrt", real(Math::sqrt));
    public static final UnaryOperation NUM_WORDS = new UnaryOperation("words",
        v -> Pattern.compile("\\S+").matcher(Operation.toText(v)).results().count());
    public static final UnaryOperation NUM_ITEMS = new UnaryOperation("items",
        v -> Operation.toText(v).isEmpty() ? 0L : (long) Operation.toText(v).split(",", -1).length);
    public static final UnaryOperation NUM_CHARS = new UnaryOperation("chars", v -> (long) Operation.toText(v).length());
    public static final UnaryOperation SIN = new UnaryOperation("sin", real(Math::sin));
    public static final UnaryOperation COS = new UnaryOperation("cos", real(Math::cos));
    public static final UnaryOperation TAN = new UnaryOperation("tan", real(Math::tan));
    public static final UnaryOperation ASIN = new UnaryOperation("asin", real(Math::asin));
    public static final UnaryOperation ACOS = new UnaryOperation("acos", real(Math::acos));
    public static final UnaryOperation ATAN = new UnaryOperation("atan", real(Math::atan));
    public static final UnaryOperation DEG = new UnaryOperation("deg", real(Math::toDegrees));
    public static final UnaryOperation RAD = new UnaryOperation("rad", real(Math::toRadians));

    private static final UnaryOperation[] ALL = {NEG, SQRT, NUM_WORDS, NUM_ITEMS, NUM_CHARS,
        SIN, COS, TAN, ASIN, ACOS, ATAN, DEG, RAD};

    public static Enumeration getOps() {
        return new Enumeration() {
            private int _next;

            public boolean hasMoreElements() {
                return _next < ALL.length;
            }

            public Object nextElement() {
                return ALL[_next++];
            }
        };
    }

    private static Object negate(Object value) {
        Number n = Operation.toNumber(value);
        if (n == null) return Operation.ERROR;
        return Operation.isWhole(n) ? (Object) (-n.longValue()) : Operation.real(-n.doubleValue());
    }

    private static java.util.function.UnaryOperator<Object> real(DoubleUnaryOperator function) {
        return value -> {
            Number n = Operation.toNumber(value);
            return n == null ? Operation.ERROR : Operation.real(function.applyAsDouble(n.doubleValue()));
        };
    }
}
