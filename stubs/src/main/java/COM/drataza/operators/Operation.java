/* Stand-in for the host application's expression engine (not the real engine): Operation.
 * Holds the error value and the operand rules shared by the binary and unary operations. */
package COM.drataza.operators;

import java.math.BigDecimal;
import java.math.MathContext;

public class Operation {
    /** The result of an operation that has no answer (divide by zero, text where a number is needed, ...). */
    public static final Object ERROR = new Object() {
        public String toString() {
            return "error";
        }
    };

    /**
     * The value an operand stands for: a Subtotal gives its result, a Subtotal.Creator its
     * subtotal's result (recomputed, so it is current), any other Expression (a VariableAlias) its
     * eval(), read each time; numbers, text and anything else stand for themselves.
     */
    public static Object valueOf(Object operand) {
        if (operand instanceof Subtotal) {
            return ((Subtotal) operand).getResult();
        } else if (operand instanceof Subtotal.Creator) {
            Subtotal subtotal = ((Subtotal.Creator) operand).getSubtotal();
            subtotal.reevaluate();
            return subtotal.getResult();
        } else if (operand instanceof Expression) {
            return ((Expression) operand).eval();
        }
        return operand;
    }

    /** A Number as it is, text that reads as a number ("42", "-3.5", "1e3") as Long or Double, else null. */
    public static Number toNumber(Object value) {
        if (value instanceof Number) return (Number) value;
        if (!(value instanceof String)) return null;
        String text = ((String) value).trim();
        if (!text.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?")) return null;
        try {
            return Long.valueOf(text.startsWith("+") ? text.substring(1) : text);
        } catch (NumberFormatException notWhole) {
            return Double.valueOf(text);
        }
    }

    /** Whole numbers are the integral types; a Double is never whole, even 4.0. */
    public static boolean isWhole(Number number) {
        return number instanceof Long || number instanceof Integer
            || number instanceof Short || number instanceof Byte;
    }

    /** A value as text: numbers plainly, to 15 significant digits (3.5, 42, never 1.0E10), null as "". */
    public static String toText(Object value) {
        if (value == null) return "";
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) return String.valueOf(d);
            return new BigDecimal(d).round(new MathContext(15)).stripTrailingZeros().toPlainString();
        }
        return value.toString();
    }

    /**
     * A Double result: NaN or infinity is ERROR; otherwise kept as it is, so that a result worked
     * on further loses nothing (cos of 60 degrees). toText and Resource.formatNumber show it to 15
     * significant digits, as a calculator does (sin of 30 degrees is 0.5, not 0.49999999999999994).
     */
    public static Object real(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) return ERROR;
        return d;
    }

    /**
     * Whether an operand reads the expression e: it is e, or it is a Creator whose subtotal is e,
     * or it is an Expression that reads e through its own operands. Returns what was found, or
     * null.
     */
    /** The operands that are expressions, each Subtotal.Creator standing as its subtotal. */
    public static Expression[] subexpressions(Object[] operands) {
        java.util.ArrayList<Expression> result = new java.util.ArrayList<Expression>();
        for (Object operand : operands) {
            if (operand instanceof Subtotal.Creator) {
                result.add(((Subtotal.Creator) operand).getSubtotal());
            } else if (operand instanceof Expression) {
                result.add((Expression) operand);
            }
        }
        return result.toArray(new Expression[result.size()]);
    }

    public static Object reads(Object operand, Expression e) {
        if (operand == null || e == null) return null;
        if (operand == e) return operand;
        if (operand instanceof Subtotal.Creator && ((Subtotal.Creator) operand).getSubtotal() == e) return e;
        if (operand instanceof Expression) return ((Expression) operand).evaluates(e);
        return null;
    }
}
