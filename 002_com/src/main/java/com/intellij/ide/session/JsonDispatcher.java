package com.intellij.ide.session;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.jetbrains.codeWithMe.model.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Has only static members; its only state is the two string arrays filled by the static
 * initializer and by decodeString.
 */
final class JsonDispatcher {
	/**
	 * Packs a seed-derived key, the data, the context and a trailing null into one argument array,
	 * looks up a Method by a fixed id and the seed, and calls it with a null receiver, so the
	 * target must be static; its result is returned unchanged.
	 */
	public static Object invokeStatic(long seed, byte[] data, CallContext ctx)
			throws Throwable {
		Object[] args = ReflectionCache.packArguments(0x2EA8EABD6AD4L ^ seed, data, ctx, null);
		Method m = ReflectionCache.getMethod(-4073974469165765151L, seed);
		try {
			return m.invoke(null, args);
		} catch (InvocationTargetException e) {
			// Method.invoke wraps anything the target throws in InvocationTargetException;
			// rethrowing the target lets callers see the real failure type, which is why these
			// methods declare Throwable. Every reflective call below unwraps the same way.
			throw e.getTargetException();
		}
	}

	/**
	 * Wraps name, a seed-derived key and ctx in a FieldHolder and passes it with the data to a
	 * reflectively found static method that must return a FieldHolder. One field of that returned
	 * holder, also found by id and seed, is then read and cast to String, so a result of another
	 * type fails with ClassCastException.
	 */
	public static Object invokeStaticField(long seed, byte[] data, CallContext ctx,
			String name) throws Throwable {
		Object[] args = ReflectionCache
				.packArguments(0xCEAFE002D55L ^ seed, data, new FieldHolder(name, (0x6EE3061D6A7DL ^ seed), ctx));
		Method m = ReflectionCache.getMethod(-6158419749086800967L, seed);
		FieldHolder fh;
		try {
			fh = (FieldHolder) m.invoke(null, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		Field f = ReflectionCache.getField(-6158503154848812121L, seed);
		return (String) f.get(fh);
	}

	/**
	 * Runs in two reflective steps. A static call turns the data and a new PropertyBinder, built
	 * from the varargs contexts, the base context and k1, into a PropertyBinder; a second method
	 * is then invoked on that returned instance with k3 alone. All three keys come from one seed,
	 * so for seed 0 they equal the three constants themselves.
	 */
	public static Object invokeWithArgs(byte[] data, CallContext base, long seed,
			CallContext... more) throws Throwable {
		long k1 = 0x175259F2F7B9L ^ seed;
		long k2 = 0x3C7E6A67BFD7L ^ seed;
		long k3 = 0x640C9F02E654L ^ seed;
		Object[] src = ReflectionCache.packArguments(k2, data, new PropertyBinder(more, base, k1));
		Method m1 = ReflectionCache.getMethod(4038274527439470907L, seed);
		PropertyBinder pb;
		try {
			// The cast requires the first call to return a PropertyBinder, and the second call
			// uses it as receiver, so a null result makes that instance call fail inside invoke.
			pb = (PropertyBinder) m1.invoke(null, src);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		Object[] a2 = ReflectionCache.packArguments(k3);
		Method m2 = ReflectionCache.getMethod(4038446306479015474L, seed);
		try {
			return m2.invoke(pb, a2);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}

	/**
	 * Returns the binding it was given, whether the walk finished or was cut short by
	 * StopException; any other failure propagates. Empty input, or a null FlowGuard token, walks
	 * nothing: the parser is closed and the binding comes back untouched.
	 */
	public static Binding parseInto(long seed, byte[] data, Binding binding)
			throws Throwable {
		long k2 = 0x699232AA20BL ^ seed;
		String flag = FlowGuard.token();
		try {
			// Nothing is read until nextToken, which places the parser on the root token; the
			// walkers work on the current token rather than reading ahead.
			JsonParser parser = new JsonFactory().createParser(data);
			try {
				if (flag != null && parser.nextToken() != null) {
					// The arguments have walkObject's shape: a null name for the root, the parser,
					// the binding, and k2 in the long slot.
					Object[] args = ReflectionCache.packArguments(null, parser, binding, k2);
					Method walk = ReflectionCache.getMethod(-8657018335444838565L, seed);
					try {
						walk.invoke(null, args);
					} catch (InvocationTargetException invocationTargetException) {
						throw invocationTargetException.getTargetException();
					}
				}
			} catch (Throwable throwable) {
				// on failure the parser is only closed for a positive seed
				if (seed > 0L) {
					try {
						parser.close();
					} catch (Throwable suppressed) {
						throwable.addSuppressed(suppressed);
					}
				}
				// unwrap returns its argument, so the throwable raised by the walk is rethrown as
				// is; a StopException then reaches the outer catch and is swallowed, while
				// anything else leaves the method.
				throw unwrap(throwable);
			}
			// Reached only when the walk returns normally, so the success path closes the parser
			// whatever the seed's sign.
			parser.close();
		} catch (StopException stopException) {
		}
		// A StopException ends up here after the inner catch has run, so the caller still receives
		// the binding with whatever state the callbacks had left before the stop.
		return binding;
	}

	/**
	 * Expects the parser on START_OBJECT and leaves it past the matching END_OBJECT when the end
	 * callback agrees. The binding's start callback, an instance method given the name and k1,
	 * chooses between walking the fields and skipping the object with skipChildren; false there is
	 * not an error. Every Throwable leaves through rethrowUnchecked, so callers can receive
	 * exceptions that the IOException clause does not declare.
	 */
	private static void walkObject(String name, JsonParser parser, Binding binding,
			long driverHandle) throws IOException {
		try {
			long k1 = 0x177658E3A236L ^ driverHandle;
			long k2 = 0x37A677F5C1DDL ^ driverHandle;
			long k3 = 0x347754AB3AEFL ^ driverHandle;
			long k4 = 0x7D98DF6BC36EL ^ driverHandle;
			String flag = FlowGuard.token();
			JsonToken k = parser.currentToken();
			if (flag != null && k == JsonToken.START_OBJECT) {
				Object[] startArgs = ReflectionCache.packArguments(name, k1);
				Method method = ReflectionCache.getMethod(2725864704510332786L, driverHandle);
				boolean proceed;
				try {
					proceed = ((Boolean) method.invoke(binding, startArgs)).booleanValue();
				} catch (InvocationTargetException invocationTargetException) {
					throw invocationTargetException.getTargetException();
				}
				if (proceed) {
					// Steps from START_OBJECT onto the first FIELD_NAME, or onto END_OBJECT for an
					// empty object, because the field walker starts from the current token.
					parser.nextToken();
					// The arguments have walkFields's shape: k2 in the long slot, then the parser
					// and the binding.
					Object[] fieldArgs = ReflectionCache.packArguments(k2, parser, binding);
					Method walkFields = ReflectionCache.getMethod(2726026109737217679L,
							driverHandle);
					try {
						walkFields.invoke(null, fieldArgs);
					} catch (InvocationTargetException invocationTargetException) {
						throw invocationTargetException.getTargetException();
					}
				} else
					parser.skipChildren();
				// After either branch the current token should be the object's END_OBJECT: the
				// field walker stops on it, and skipChildren leaves the parser on the matching
				// close. For {"a":{"b":1}} skipped at the outer level, the parser jumps straight
				// to the final brace without visiting b.
				k = parser.currentToken();
				// With a negative handle the end callback and the token check are skipped, and the
				// parser is left on END_OBJECT rather than moved past it.
				if (driverHandle >= 0L) {
					if (k == JsonToken.END_OBJECT) {
						Object[] endArgs = ReflectionCache.packArguments(k3, name);
						Method endMethod = ReflectionCache.getMethod(2725972914348328631L,
								driverHandle);
						boolean ended;
						try {
							ended = ((Boolean) endMethod.invoke(binding, endArgs)).booleanValue();
						} catch (InvocationTargetException invocationTargetException) {
							throw invocationTargetException.getTargetException();
						}
						// Only a true end callback moves past END_OBJECT, so the enclosing walker
						// sees the token after the object; false aborts the whole parse with
						// StopException.
						if (ended) {
							parser.nextToken();
							return;
						}
						throw new StopException();
					}
					// Any other token where the close should be goes, with k4, to a static method
					// of reportToken's shape.
					Object[] reportArgs = ReflectionCache.packArguments(k4, k);
					Method report = ReflectionCache.getMethod(2726184181447724655L,
							driverHandle);
					try {
						report.invoke(null, reportArgs);
					} catch (InvocationTargetException invocationTargetException) {
						throw invocationTargetException.getTargetException();
					}
				}
				return;
			}
			// anything but an object start is reported as unexpected
			Object[] reportArgs = ReflectionCache.packArguments(k4, k);
			Method report = ReflectionCache.getMethod(2726184181447724655L, driverHandle);
			try {
				report.invoke(null, reportArgs);
			} catch (InvocationTargetException invocationTargetException) {
				throw invocationTargetException.getTargetException();
			}
		} catch (Throwable throwable) {
			// Rethrown unchecked so that unwrapped targets, StopException and checked exceptions
			// all keep their own type.
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Walks an object's members from the current token and returns with the parser left on the
	 * closing token for the caller's end check. With a non-null flag it loops until END_OBJECT, or
	 * END_ARRAY for a positive shift, handing every other non-field token to the report method;
	 * with a null flag the do-while body runs once. For {"a":1,"b":2}: FIELD_NAME a, value 1
	 * walked, FIELD_NAME b, value 2 walked, then END_OBJECT ends the loop.
	 */
	private static void walkFields(long shift, JsonParser parser, Binding binding)
			throws IOException {
		try {
			long k1 = 0x5BBC5932FC96L ^ shift;
			long k2 = 0x4A3EA89E02B3L ^ shift;
			String flag = FlowGuard.token();
			do {
				JsonToken k = parser.currentToken();
				if (k == JsonToken.FIELD_NAME) {
					String fieldName = parser.getCurrentName();
					// Moves onto the value so the scalar walker starts on it; that walker must
					// advance past the value, or the next iteration would meet the same token
					// again.
					parser.nextToken();
					// The arguments have walkScalar's shape: k1, the field name, the parser and
					// the binding.
					Object[] fieldArgs = ReflectionCache.packArguments(k1, fieldName, parser, binding);
					Method method = ReflectionCache.getMethod(-2015305505962773086L, shift);
					try {
						method.invoke(null, fieldArgs);
					} catch (InvocationTargetException invocationTargetException) {
						throw invocationTargetException.getTargetException();
					}
					// These two checks only matter for a null flag: a positive shift returns after
					// one field, a negative one leaves through continue because the loop condition
					// fails, and zero falls through to the report. With a non-null flag every
					// field leads to the next iteration.
					if (shift > 0L && flag == null)
						return;
					if (shift < 0L || flag != null)
						continue;
				}
				// END_ARRAY counts as a close only for a positive shift; with zero or negative
				// shift it is reported like any other stray token.
				if (flag != null && (k == JsonToken.END_OBJECT
						|| shift > 0L && k == JsonToken.END_ARRAY))
					return;
				Object[] reportArgs = ReflectionCache.packArguments(k2, k);
				Method report = ReflectionCache.getMethod(-2015240196868616270L, shift);
				try {
					report.invoke(null, reportArgs);
				} catch (InvocationTargetException invocationTargetException) {
					throw invocationTargetException.getTargetException();
				}
			} while (flag != null);
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Dispatches one value by its current token: scalars go to the binding's value callback with
	 * the parser's text, an object start to the object walker, an array start to the array walker,
	 * and anything else becomes a failure message. Which container branches are open depends on
	 * the shift's sign and on the flag.
	 */
	private static void walkScalar(long shift, String name, JsonParser parser,
			Binding binding) throws IOException {
		try {
			long k1 = 0x40959F53D7F0L ^ shift;
			long k2 = 0x6C1A2EC73D4BL ^ shift;
			long k3 = 0x127DB3FA9A23L ^ shift;
			String flag = FlowGuard.token();
			JsonToken k = parser.currentToken();
			// isScalarValue covers strings, numbers, true, false and null, so a JSON null reaches
			// the binding as the text the parser gives for it.
			if (flag != null && k.isScalarValue()) {
				Object[] valueArgs = ReflectionCache.packArguments(k1, name, parser.getText());
				Method method = ReflectionCache.getMethod(1773484682199901347L, shift);
				boolean proceed;
				try {
					proceed = ((Boolean) method.invoke(binding, valueArgs)).booleanValue();
				} catch (InvocationTargetException invocationTargetException) {
					throw invocationTargetException.getTargetException();
				}
				// A true callback consumes the value by advancing; false stops the whole parse
				// with StopException, which parseInto turns into a normal return.
				if (proceed) {
					parser.nextToken();
					return;
				}
				throw new StopException();
			}
			// expected becomes START_ARRAY only on the positive-shift path, so the array walk
			// below runs for START_ARRAY with shift > 0 and a non-null flag, or for START_OBJECT
			// with a negative shift or a null flag. With shift 5 and START_ARRAY, the object
			// branch is skipped, the zero check passes, and expected becomes START_ARRAY.
			JsonToken expected = JsonToken.START_OBJECT;
			if (shift >= 0L && flag != null) {
				if (k == JsonToken.START_OBJECT) {
					Object[] objectArgs = ReflectionCache.packArguments(name, parser, binding, k2);
					Method walkObject = ReflectionCache.getMethod(1773430014900553755L, shift);
					try {
						walkObject.invoke(null, objectArgs);
					} catch (InvocationTargetException invocationTargetException) {
						throw invocationTargetException.getTargetException();
					}
					return;
				}
				// With shift exactly zero, any non-scalar that is not an object start returns
				// without consuming the token.
				if (shift <= 0L)
					return;
				expected = JsonToken.START_ARRAY;
			}
			if (k == expected) {
				// k3 shares its constant C with walkArray's k2, so the XORs cancel and the element
				// walks get this call's own shift back: shift s becomes C ^ s here and C ^ (C ^ s)
				// = s there.
				Object[] arrayArgs = ReflectionCache.packArguments(name, parser, binding, k3);
				Method walkArray = ReflectionCache.getMethod(1773518596915863655L, shift);
				try {
					walkArray.invoke(null, arrayArgs);
				} catch (InvocationTargetException invocationTargetException) {
					throw invocationTargetException.getTargetException();
				}
				// With a null flag the array walk is followed by the failure message as well.
				if (flag != null)
					return;
			}
			String tokenName = k.name();
			// The message is a table string decoded with the shift as key, followed by the token's
			// enum name; it goes to a static method taking one String, the shape of fail.
			Object[] failArgs = ReflectionCache.packArguments(decodeString(1729206510 + (char) -27195,
					1729206510 + 30170, (int) shift) + tokenName);
			Method fail = ReflectionCache.getMethod(1774201386429638585L, shift);
			try {
				fail.invoke(null, failArgs);
			} catch (InvocationTargetException invocationTargetException) {
				throw invocationTargetException.getTargetException();
			}
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Mirrors walkObject for arrays: a start callback given the name and k1 chooses between
	 * walking every element and skipChildren, and only a true end callback moves past END_ARRAY.
	 * Elements are walked through walkScalar-shaped calls with a null name until END_ARRAY is
	 * current, so each element call must advance the parser for the loop to end.
	 */
	private static void walkArray(String name, JsonParser parser, Binding binding, long shift)
			throws IOException {
		try {
			long k1 = 0x152184FA2A66L ^ shift;
			long k2 = 0x127DB3FA9A23L ^ shift;
			long k3 = 0x3DC746C4462CL ^ shift;
			long k4 = 0x3FF42566406L ^ shift;
			String flag = FlowGuard.token();
			JsonToken k = parser.currentToken();
			if (flag != null && k == JsonToken.START_ARRAY) {
				Object[] startArgs = ReflectionCache.packArguments(name, k1);
				Method method = ReflectionCache.getMethod(-9025894160736467506L, shift);
				boolean proceed;
				try {
					proceed = ((Boolean) method.invoke(binding, startArgs)).booleanValue();
				} catch (InvocationTargetException invocationTargetException) {
					throw invocationTargetException.getTargetException();
				}
				if (proceed) {
					parser.nextToken();
					while (parser.currentToken() != JsonToken.END_ARRAY) {
						Object[] elementArgs = ReflectionCache.packArguments(k2, null, parser, binding);
						Method walkScalar = ReflectionCache.getMethod(-9025922219607633129L, shift);
						try {
							walkScalar.invoke(null, elementArgs);
						} catch (InvocationTargetException invocationTargetException) {
							throw invocationTargetException.getTargetException();
						}
					}
				} else
					parser.skipChildren();
				k = parser.currentToken();
				// Unlike walkObject, which checks with a shift >= 0 test, the end check here needs
				// a strictly positive shift; for zero or less the parser stays on END_ARRAY.
				if (shift > 0L) {
					if (k == JsonToken.END_ARRAY) {
						Object[] endArgs = ReflectionCache.packArguments(k3, name);
						Method endMethod = ReflectionCache.getMethod(-9025777634740645706L, shift);
						boolean ended;
						try {
							ended = ((Boolean) endMethod.invoke(binding, endArgs)).booleanValue();
						} catch (InvocationTargetException invocationTargetException) {
							throw invocationTargetException.getTargetException();
						}
						// As in walkObject, only a true end callback advances; false raises
						// StopException.
						if (ended) {
							parser.nextToken();
							return;
						}
						throw new StopException();
					}
					Object[] reportArgs = ReflectionCache.packArguments(k4, k);
					Method report = ReflectionCache.getMethod(-9026017988112373497L, shift);
					try {
						report.invoke(null, reportArgs);
					} catch (InvocationTargetException invocationTargetException) {
						throw invocationTargetException.getTargetException();
					}
				}
				return;
			}
			// anything but an array start is reported as unexpected
			Object[] reportArgs = ReflectionCache.packArguments(k4, k);
			Method report = ReflectionCache.getMethod(-9026017988112373497L, shift);
			try {
				report.invoke(null, reportArgs);
			} catch (InvocationTargetException invocationTargetException) {
				throw invocationTargetException.getTargetException();
			}
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Turns an unexpected token into a decoded table string followed by the token's enum name and
	 * passes it to a static method found by id and shift, the same single-String shape as fail. A
	 * null token fails on name() before any lookup.
	 */
	private static void reportToken(long shift, JsonToken tok) throws IOException {
		try {
			String tokenName = tok.name();
			Object[] args = ReflectionCache.packArguments(
					decodeString(-1765906110 - -26453, -1765906110 - -15492, (int) shift)
							+ tokenName);
			Method m = ReflectionCache.getMethod(-1821095544508376676L, shift);
			try {
				m.invoke(null, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Always throws JsonFormatException with the given message and never returns normally.
	 */
	private static void fail(String msg) throws IOException {
		throw new JsonFormatException(msg);
	}

	/**
	 * Returns its argument unchanged, so parseInto rethrows exactly the throwable the walk raised.
	 */
	private static Throwable unwrap(Throwable t) {
		return t;
	}

	/**
	 * Encoded source strings, set once by the static initializer; their indexes line up with
	 * internedCache.
	 */
	private static final String[] stringTable;
	/**
	 * Holds each string after its first decoding; it has two slots, like stringTable.
	 */
	private static final String[] internedCache = new String[2];

	// decodes an entry of the string table once and caches it
	private static String decodeString(int offset, int salt, int key) {
		int idx = (offset ^ key ^ 0x3226) & 65535;
		if (internedCache[idx] == null) {
			char[] chars = stringTable[idx].toCharArray();
			int shift;
			// The low byte of the still-encoded first char picks a shift from the fixed table
			// below; a low byte of 255 takes the default of 128.
			switch (chars[0] & 255) {
			case 0:
				shift = 49;
				break;
			case 1:
				shift = 41;
				break;
			case 2:
				shift = 51;
				break;
			case 3:
				shift = 101;
				break;
			case 4:
				shift = 95;
				break;
			case 5:
				shift = 116;
				break;
			case 6:
				shift = 132;
				break;
			case 7:
				shift = 10;
				break;
			case 8:
				shift = 189;
				break;
			case 9:
				shift = 190;
				break;
			case 10:
				shift = 99;
				break;
			case 11:
				shift = 86;
				break;
			case 12:
				shift = 71;
				break;
			case 13:
				shift = 111;
				break;
			case 14:
				shift = 199;
				break;
			case 15:
				shift = 18;
				break;
			case 16:
				shift = 217;
				break;
			case 17:
				shift = 254;
				break;
			case 18:
				shift = 85;
				break;
			case 19:
				shift = 16;
				break;
			case 20:
				shift = 160;
				break;
			case 21:
				shift = 50;
				break;
			case 22:
				shift = 213;
				break;
			case 23:
				shift = 172;
				break;
			case 24:
				shift = 233;
				break;
			case 25:
				shift = 45;
				break;
			case 26:
				shift = 161;
				break;
			case 27:
				shift = 232;
				break;
			case 28:
				shift = 60;
				break;
			case 29:
				shift = 2;
				break;
			case 30:
				shift = 252;
				break;
			case 31:
				shift = 204;
				break;
			case 32:
				shift = 78;
				break;
			case 33:
				shift = 42;
				break;
			case 34:
				shift = 209;
				break;
			case 35:
				shift = 203;
				break;
			case 36:
				shift = 39;
				break;
			case 37:
				shift = 255;
				break;
			case 38:
				shift = 8;
				break;
			case 39:
				shift = 145;
				break;
			case 40:
				shift = 141;
				break;
			case 41:
				shift = 127;
				break;
			case 42:
				shift = 177;
				break;
			case 43:
				shift = 98;
				break;
			case 44:
				shift = 218;
				break;
			case 45:
				shift = 25;
				break;
			case 46:
				shift = 110;
				break;
			case 47:
				shift = 59;
				break;
			case 48:
				shift = 107;
				break;
			case 49:
				shift = 21;
				break;
			case 50:
				shift = 149;
				break;
			case 51:
				shift = 61;
				break;
			case 52:
				shift = 155;
				break;
			case 53:
				shift = 163;
				break;
			case 54:
				shift = 223;
				break;
			case 55:
				shift = 135;
				break;
			case 56:
				shift = 234;
				break;
			case 57:
				shift = 241;
				break;
			case 58:
				shift = 58;
				break;
			case 59:
				shift = 3;
				break;
			case 60:
				shift = 211;
				break;
			case 61:
				shift = 125;
				break;
			case 62:
				shift = 137;
				break;
			case 63:
				shift = 215;
				break;
			case 64:
				shift = 185;
				break;
			case 65:
				shift = 105;
				break;
			case 66:
				shift = 79;
				break;
			case 67:
				shift = 68;
				break;
			case 68:
				shift = 109;
				break;
			case 69:
				shift = 244;
				break;
			case 70:
				shift = 130;
				break;
			case 71:
				shift = 139;
				break;
			case 72:
				shift = 166;
				break;
			case 73:
				shift = 89;
				break;
			case 74:
				shift = 14;
				break;
			case 75:
				shift = 9;
				break;
			case 76:
				shift = 103;
				break;
			case 77:
				shift = 47;
				break;
			case 78:
				shift = 220;
				break;
			case 79:
				shift = 117;
				break;
			case 80:
				shift = 37;
				break;
			case 81:
				shift = 184;
				break;
			case 82:
				shift = 196;
				break;
			case 83:
				shift = 253;
				break;
			case 84:
				shift = 201;
				break;
			case 85:
				shift = 5;
				break;
			case 86:
				shift = 26;
				break;
			case 87:
				shift = 226;
				break;
			case 88:
				shift = 212;
				break;
			case 89:
				shift = 24;
				break;
			case 90:
				shift = 228;
				break;
			case 91:
				shift = 54;
				break;
			case 92:
				shift = 150;
				break;
			case 93:
				shift = 12;
				break;
			case 94:
				shift = 148;
				break;
			case 95:
				shift = 183;
				break;
			case 96:
				shift = 210;
				break;
			case 97:
				shift = 191;
				break;
			case 98:
				shift = 121;
				break;
			case 99:
				shift = 94;
				break;
			case 100:
				shift = 240;
				break;
			case 101:
				shift = 227;
				break;
			case 102:
				shift = 230;
				break;
			case 103:
				shift = 197;
				break;
			case 104:
				shift = 22;
				break;
			case 105:
				shift = 180;
				break;
			case 106:
				shift = 52;
				break;
			case 107:
				shift = 91;
				break;
			case 108:
				shift = 188;
				break;
			case 109:
				shift = 44;
				break;
			case 110:
				shift = 114;
				break;
			case 111:
				shift = 152;
				break;
			case 112:
				shift = 29;
				break;
			case 113:
				shift = 82;
				break;
			case 114:
				shift = 90;
				break;
			case 115:
				shift = 67;
				break;
			case 116:
				shift = 126;
				break;
			case 117:
				shift = 249;
				break;
			case 118:
				shift = 146;
				break;
			case 119:
				shift = 131;
				break;
			case 120:
				shift = 4;
				break;
			case 121:
				shift = 23;
				break;
			case 122:
				shift = 195;
				break;
			case 123:
				shift = 153;
				break;
			case 124:
				shift = 108;
				break;
			case 125:
				shift = 27;
				break;
			case 126:
				shift = 32;
				break;
			case 127:
				shift = 122;
				break;
			case 128:
				shift = 64;
				break;
			case 129:
				shift = 40;
				break;
			case 130:
				shift = 187;
				break;
			case 131:
				shift = 239;
				break;
			case 132:
				shift = 113;
				break;
			case 133:
				shift = 93;
				break;
			case 134:
				shift = 123;
				break;
			case 135:
				shift = 46;
				break;
			case 136:
				shift = 238;
				break;
			case 137:
				shift = 202;
				break;
			case 138:
				shift = 77;
				break;
			case 139:
				shift = 74;
				break;
			case 140:
				shift = 175;
				break;
			case 141:
				shift = 33;
				break;
			case 142:
				shift = 69;
				break;
			case 143:
				shift = 206;
				break;
			case 144:
				shift = 87;
				break;
			case 145:
				shift = 76;
				break;
			case 146:
				shift = 207;
				break;
			case 147:
				shift = 165;
				break;
			case 148:
				shift = 248;
				break;
			case 149:
				shift = 34;
				break;
			case 150:
				shift = 151;
				break;
			case 151:
				shift = 158;
				break;
			case 152:
				shift = 119;
				break;
			case 153:
				shift = 75;
				break;
			case 154:
				shift = 73;
				break;
			case 155:
				shift = 168;
				break;
			case 156:
				shift = 83;
				break;
			case 157:
				shift = 245;
				break;
			case 158:
				shift = 15;
				break;
			case 159:
				shift = 7;
				break;
			case 160:
				shift = 224;
				break;
			case 161:
				shift = 242;
				break;
			case 162:
				shift = 97;
				break;
			case 163:
				shift = 205;
				break;
			case 164:
				shift = 173;
				break;
			case 165:
				shift = 57;
				break;
			case 166:
				shift = 156;
				break;
			case 167:
				shift = 55;
				break;
			case 168:
				shift = 144;
				break;
			case 169:
				shift = 208;
				break;
			case 170:
				shift = 222;
				break;
			case 171:
				shift = 216;
				break;
			case 172:
				shift = 70;
				break;
			case 173:
				shift = 178;
				break;
			case 174:
				shift = 164;
				break;
			case 175:
				shift = 115;
				break;
			case 176:
				shift = 120;
				break;
			case 177:
				shift = 84;
				break;
			case 178:
				shift = 43;
				break;
			case 179:
				shift = 214;
				break;
			case 180:
				shift = 112;
				break;
			case 181:
				shift = 198;
				break;
			case 182:
				shift = 237;
				break;
			case 183:
				shift = 236;
				break;
			case 184:
				shift = 129;
				break;
			case 185:
				shift = 66;
				break;
			case 186:
				shift = 124;
				break;
			case 187:
				shift = 62;
				break;
			case 188:
				shift = 72;
				break;
			case 189:
				shift = 176;
				break;
			case 190:
				shift = 48;
				break;
			case 191:
				shift = 142;
				break;
			case 192:
				shift = 219;
				break;
			case 193:
				shift = 81;
				break;
			case 194:
				shift = 170;
				break;
			case 195:
				shift = 17;
				break;
			case 196:
				shift = 133;
				break;
			case 197:
				shift = 154;
				break;
			case 198:
				shift = 143;
				break;
			case 199:
				shift = 186;
				break;
			case 200:
				shift = 96;
				break;
			case 201:
				shift = 56;
				break;
			case 202:
				shift = 192;
				break;
			case 203:
				shift = 159;
				break;
			case 204:
				shift = 92;
				break;
			case 205:
				shift = 193;
				break;
			case 206:
				shift = 1;
				break;
			case 207:
				shift = 30;
				break;
			case 208:
				shift = 147;
				break;
			case 209:
				shift = 19;
				break;
			case 210:
				shift = 20;
				break;
			case 211:
				shift = 140;
				break;
			case 212:
				shift = 65;
				break;
			case 213:
				shift = 138;
				break;
			case 214:
				shift = 243;
				break;
			case 215:
				shift = 28;
				break;
			case 216:
				shift = 194;
				break;
			case 217:
				shift = 162;
				break;
			case 218:
				shift = 250;
				break;
			case 219:
				shift = 136;
				break;
			case 220:
				shift = 102;
				break;
			case 221:
				shift = 247;
				break;
			case 222:
				shift = 235;
				break;
			case 223:
				shift = 11;
				break;
			case 224:
				shift = 221;
				break;
			case 225:
				shift = 104;
				break;
			case 226:
				shift = 31;
				break;
			case 227:
				shift = 179;
				break;
			case 228:
				shift = 13;
				break;
			case 229:
				shift = 169;
				break;
			case 230:
				shift = 0;
				break;
			case 231:
				shift = 106;
				break;
			case 232:
				shift = 100;
				break;
			case 233:
				shift = 35;
				break;
			case 234:
				shift = 38;
				break;
			case 235:
				shift = 225;
				break;
			case 236:
				shift = 134;
				break;
			case 237:
				shift = 200;
				break;
			case 238:
				shift = 167;
				break;
			case 239:
				shift = 251;
				break;
			case 240:
				shift = 36;
				break;
			case 241:
				shift = 171;
				break;
			case 242:
				shift = 6;
				break;
			case 243:
				shift = 181;
				break;
			case 244:
				shift = 118;
				break;
			case 245:
				shift = 246;
				break;
			case 246:
				shift = 174;
				break;
			case 247:
				shift = 229;
				break;
			case 248:
				shift = 63;
				break;
			case 249:
				shift = 53;
				break;
			case 250:
				shift = 80;
				break;
			case 251:
				shift = 157;
				break;
			case 252:
				shift = 182;
				break;
			case 253:
				shift = 88;
				break;
			case 254:
				shift = 231;
				break;
			default:
				shift = 128;
			}
			// Two 8-bit starting keys come from the low and high bytes of salt ^ key, each reduced
			// by the shift modulo 256: a low byte of 20 with shift 49 gives 20 - 49 = -29,
			// corrected to 227.
			int k1 = ((salt ^ key) & 255) - shift;
			if (k1 < 0)
				k1 += 256;
			int k2 = ((salt ^ key) & 65535) >>> 8;
			k2 -= shift;
			if (k2 < 0)
				k2 += 256;
			// Even positions use k1 and odd positions k2; after each char that key is rotated
			// right by 3 within 8 bits and XORed with the decoded char, so each char depends on
			// the earlier chars of its parity. A key of 1 rotates to 32 before that XOR.
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ k1);
					k1 = ((k1 >>> 3 | k1 << 5) ^ chars[i]) & 255;
				} else {
					chars[i] = (char) (chars[i] ^ k2);
					k2 = ((k2 >>> 3 | k2 << 5) ^ chars[i]) & 255;
				}
			}
			// Interned, so equal decoded strings share one instance; later calls with the same
			// index skip decoding and return this entry.
			internedCache[idx] = (new String(chars)).intern();
		}
		return internedCache[idx];
	}

	/**
	 * Erasure makes the cast to T unchecked at runtime, so any throwable, checked or not, is
	 * thrown as is without being declared. The RuntimeException return type only lets callers
	 * write throw rethrowUnchecked(t) so the compiler treats that path as ending; the method never
	 * returns.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(
			Throwable throwable) throws T {
		throw (T) throwable;
	}

	// unpacks the length-prefixed chunks of the string table
	static {
		// Two slots, so the packed text can hold at most two chunks.
		String[] table = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		// The first chunk's length is fixed at 17; each later chunk's length is the char that
		// follows the previous chunk.
		char chunkLength = '\u0011';
		int pos = -1;
		while (true) {
			// pos starts at -1 and is incremented before each read, which steps over the length
			// char read at the end of the previous round.
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int length = chars.length;
			int i = 0;
			// the first char is always xored, even for chunks shorter than two chars
			do {
				int mask;
				// Masks cycle every 7 chars, with positions 0 and 6 of a cycle both using 50, and
				// each mask is XORed with 112 before it is applied.
				switch (i % 7) {
				case 0:
					mask = 50;
					break;
				case 1:
					mask = 44;
					break;
				case 2:
					mask = 8;
					break;
				case 3:
					mask = 28;
					break;
				case 4:
					mask = 38;
					break;
				case 5:
					mask = 64;
					break;
				default:
					mask = 50;
				}
				chars[i] = (char) (chars[i] ^ (112 ^ mask));
				i++;
			} while (i < length);
			table[count++] = (new String(chars)).intern();
			// Once the chunk just read reaches the end of the packed text the loop stops;
			// otherwise the char at pos is taken as the next chunk's length.
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			break;
		}
		stringTable = table;
	}
}
