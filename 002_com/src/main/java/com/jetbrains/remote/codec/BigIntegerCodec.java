package com.jetbrains.remote.codec;

import com.jetbrains.codeWithMe.model.ReflectionCache;
import com.jetbrains.crypto.shaded.security.lib.cipher.CipherParams;
import com.jetbrains.crypto.shaded.security.lib.cipher.InputLengthException;
import com.jetbrains.crypto.shaded.security.lib.cipher.ServicePurpose;
import com.jetbrains.crypto.shaded.security.lib.cipher.params.ChainKeyParams;
import com.jetbrains.crypto.shaded.security.lib.cipher.params.CrtKeyParams;
import com.jetbrains.crypto.shaded.security.lib.cipher.params.ParamsWrapper;
import com.jetbrains.crypto.shaded.security.lib.cipher.services.ServiceProperties;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

class BigIntegerCodec {
	
	private boolean signed;
	private ChainKeyParams state;
	
	public void init(short keyHigh, long keyLow, boolean signed, CipherParams params) throws Throwable
	{
		long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
		long unwrapKey = key ^ 0x79716b5de2c8L;
		long modulusKey = key ^ 0x1a3be078f9c1L;
		long strengthKey = key ^ 0x61f1f3518e34L;
		long privateKey = key ^ 0x3f98c01e330fL;
		long purposeKey = key ^ 0x5f84a116f2a9L;
		long propertiesKey = key ^ 0x44c48c45052dL;
		long checkKey = key ^ 0x3602abbcae66L;
		int checkKeyHigh = (int) (checkKey >>> 48);
		long checkKeyLow = checkKey << 16 >>> 16;
		
		Object[] args;
		Method method;
		
		// Обёрнутые параметры разворачиваются до самого ключа
		if (params instanceof ParamsWrapper) {
			ParamsWrapper wrapper = (ParamsWrapper) params;
			args = ReflectionCache.packArguments(unwrapKey);
			method = ReflectionCache.getMethod(-5124328328317790764L, key);
			try {
				params = (CipherParams) method.invoke(wrapper, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}
		
		this.signed = signed;
		state = (ChainKeyParams) params;
		
		args = ReflectionCache.packArguments(modulusKey);
		method = ReflectionCache.getMethod(-5136194158376573838L, key);
		Object modulus;
		try {
			modulus = method.invoke(state, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		
		args = ReflectionCache.packArguments(modulus, strengthKey);
		method = ReflectionCache.getMethod(-5151138875166028471L, key);
		int strength;
		try {
			strength = (Integer) method.invoke(null, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		
		args = ReflectionCache.packArguments(privateKey);
		method = ReflectionCache.getMethod(-5124733008498310741L, key);
		boolean isPrivate;
		try {
			isPrivate = (Boolean) method.invoke(state, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		
		ServicePurpose purpose = resolveType(purposeKey, isPrivate, signed);
		
		args = ReflectionCache.packArguments(new ServiceProperties(decryptString(319810800 + (char) -15677, 319810800 + (char) -15828,
				(int) key), strength, propertiesKey, state, purpose), (short) checkKeyHigh, checkKeyLow);
		method = ReflectionCache.getMethod(-5135034238163870977L, key);
		try {
			method.invoke(null, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}
	
	public int getInputBlockSize(long key) throws Throwable {
		long modulusKey = key ^ 0x1304ab20af6L;
		
		Object[] args = ReflectionCache.packArguments(modulusKey);
		Method method = ReflectionCache.getMethod(5444721844299880261L, key);
		Object modulus;
		try {
			modulus = method.invoke(state, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		
		args = ReflectionCache.emptyArguments();
		method = ReflectionCache.getMethod(5541335475609117581L, key);
		int bitLength;
		try {
			bitLength = (Integer) method.invoke(modulus, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		
		if (signed) {
			return (bitLength + 7) / 8 - 1;
		}
		return (bitLength + 7) / 8;
	}
	
	public int getOutputBlockSize(long key) throws Throwable {
		long modulusKey = key ^ 0x5e74ae46fb25L;
		
		Object[] args = ReflectionCache.packArguments(modulusKey);
		Method method = ReflectionCache.getMethod(-5017899561155746154L, key);
		Object modulus;
		try {
			modulus = method.invoke(state, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		
		args = ReflectionCache.emptyArguments();
		method = ReflectionCache.getMethod(-4812773476982631842L, key);
		int bitLength;
		try {
			bitLength = (Integer) method.invoke(modulus, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		
		if (signed) {
			return (bitLength + 7) / 8;
		}
		return (bitLength + 7) / 8 - 1;
	}
	
	private ServicePurpose resolveType
	(long key, boolean isPrivate, boolean encrypting) throws IllegalAccessException
	{
		boolean privateEncrypting = isPrivate && encrypting;
		boolean publicEncrypting = !isPrivate && encrypting;
		boolean publicDecrypting = !isPrivate && !encrypting;
		
		if (privateEncrypting) {
			return (ServicePurpose) ReflectionCache.getField(5338254195710272717L, key).get(null);
		}
		if (publicEncrypting) {
			return (ServicePurpose) ReflectionCache.getField(5338148805874741317L, key).get(null);
		}
		if (publicDecrypting) {
			return (ServicePurpose) ReflectionCache.getField(5338349218429488697L, key).get(null);
		}
		return (ServicePurpose) ReflectionCache.getField(5338191070433473442L, key).get(null);
	}
	
	public byte[] toBytes
	(BigInteger result, long key) throws Throwable
	{
		long sizeKey = key ^ 0xbd1ab7b0306L;
		
		Object[] args = ReflectionCache.emptyArguments();
		Method method = ReflectionCache.getMethod(-5090715859682278311L, key);
		byte[] output;
		try {
			output = (byte[]) method.invoke(result, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		
		if (this.signed) {
			// Лишний ведущий ноль отбрасывается
			if (output[0] == 0 && output.length > getOutputBlockSize(sizeKey)) {
				byte[] trimmed = new byte[output.length - 1];
				args = ReflectionCache.packArguments(output, 1, trimmed, 0, trimmed.length);
				method = ReflectionCache.getMethod(-4684825882322742778L, key);
				try {
					method.invoke(null, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				return trimmed;
			}
			
			// Короткий результат дополняется нулями слева до размера блока
			if (output.length < getOutputBlockSize(sizeKey)) {
				byte[] padded = new byte[getOutputBlockSize(sizeKey)];
				args = ReflectionCache.packArguments(output, 0, padded, padded.length - output.length, output.length);
				method = ReflectionCache.getMethod(-4684825882322742778L, key);
				try {
					method.invoke(null, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				return padded;
			}
			
			return output;
		}
		
		byte[] copy;
		if (output[0] == 0) {
			copy = new byte[output.length - 1];
			args = ReflectionCache.packArguments(output, 1, copy, 0, copy.length);
		} else {
			copy = new byte[output.length];
			args = ReflectionCache.packArguments(output, 0, copy, 0, copy.length);
		}
		method = ReflectionCache.getMethod(-4684825882322742778L, key);
		try {
			method.invoke(null, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		
		// Исходный массив затирается нулями
		args = ReflectionCache.packArguments(output, (byte) 0);
		method = ReflectionCache.getMethod(-5115792842279578096L, key);
		try {
			method.invoke(null, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		return copy;
	}
	
	public BigInteger toBigInteger(byte[] in, long key, int inOff, int inLen) throws Throwable
	{
		long sizeKey = key ^ 0x20f35e88d4e4L;
		long modulusKey = key ^ 0x21c3143ade12L;
		
		if (inLen > getInputBlockSize(sizeKey) + 1)
		{
			throw new InputLengthException(decryptString
					(-414050130 - -28595, -414050130 - -(char) -12412, (int) key));
		}
		
		if (inLen == getInputBlockSize(sizeKey) + 1 && !this.signed)
		{
			throw new InputLengthException(decryptString
					(-414050130 - -28596, 414050130 - 28667, (int) key));
		}
		
		Object[] args;
		Method method;
		
		byte[] block;
		if (inOff != 0 || inLen != in.length) {
			block = new byte[inLen];
			args = ReflectionCache.packArguments(in, inOff, block, 0, inLen);
			method = ReflectionCache.getMethod(-7436195289236507593L, key);
			try {
				method.invoke(null, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} else {
			block = in;
		}
		
		BigInteger value = new BigInteger(1, block);
		
		args = ReflectionCache.packArguments(modulusKey);
		method = ReflectionCache.getMethod(-6959282600111963231L, key);
		Object modulus;
		try {
			modulus = method.invoke(state, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		
		args = ReflectionCache.packArguments(modulus);
		method = ReflectionCache.getMethod(-7493438819951584265L, key);
		int comparison;
		try {
			comparison = (Integer) method.invoke(value, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		
		if (comparison < 0) {
			return value;
		}
		throw new InputLengthException(decryptString
				(-414050130 - -28596, 414050130 - 28667, (int) key));
	}
	
	public BigInteger computeProduct(BigInteger input, long key) throws Throwable
	{
		long publicExponentKey = key ^ 0x77986d76f10eL;
		int publicExponentKeyHigh = (int) (publicExponentKey >>> 48);
		long publicExponentKeyLow = publicExponentKey << 16 >>> 16;
		long primePKey = key ^ 0x65b0a7ea4c37L;
		int primePKeyHigh = (int) (primePKey >>> 48);
		long primePKeyLow = primePKey << 16 >>> 16;
		long primeQKey = key ^ 0x20daf25ba30aL;
		long exponentPKey = key ^ 0x30fbb8100c92L;
		int exponentPKeyHigh = (int) (exponentPKey >>> 48);
		long exponentPKeyLow = exponentPKey << 16 >>> 16;
		long exponentQKey = key ^ 0x723d79b6514dL;
		int exponentQKeyHigh = (int) (exponentQKey >>> 48);
		long exponentQKeyLow = exponentQKey << 16 >>> 16;
		long coefficientKey = key ^ 0xab9c71b1cf4L;
		long modulusKey = key ^ 0xb8df354184bL;
		long exponentKey = key ^ 0x6a6870a3442dL;
		int exponentKeyHigh = (int) (exponentKey >>> 48);
		long exponentKeyLow = exponentKey << 16 >>> 16;
		
		Object[] args;
		Method method;
		
		if (this.state instanceof CrtKeyParams) {
			CrtKeyParams crtKey = (CrtKeyParams) this.state;
			
			args = ReflectionCache.packArguments((short) publicExponentKeyHigh, publicExponentKeyLow);
			method = ReflectionCache.getMethod(6428239317523902654L, key);
			BigInteger publicExponent;
			try {
				publicExponent = (BigInteger) method.invoke(crtKey, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			
			if (publicExponent != null) {
				args = ReflectionCache.packArguments((short) primePKeyHigh, primePKeyLow);
				method = ReflectionCache.getMethod(6427860732610774371L, key);
				BigInteger primeP;
				try {
					primeP = (BigInteger) method.invoke(crtKey, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				args = ReflectionCache.packArguments(primeQKey);
				method = ReflectionCache.getMethod(6427796893509338918L, key);
				BigInteger primeQ;
				try {
					primeQ = (BigInteger) method.invoke(crtKey, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				args = ReflectionCache.packArguments((short) exponentPKeyHigh, exponentPKeyLow);
				method = ReflectionCache.getMethod(6428007157892325550L, key);
				BigInteger exponentP;
				try {
					exponentP = (BigInteger) method.invoke(crtKey, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				args = ReflectionCache.packArguments((short) exponentQKeyHigh, exponentQKeyLow);
				method = ReflectionCache.getMethod(6427971258930753731L, key);
				BigInteger exponentQ;
				try {
					exponentQ = (BigInteger) method.invoke(crtKey, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				args = ReflectionCache.packArguments(coefficientKey);
				method = ReflectionCache.getMethod(6428681079927503307L, key);
				BigInteger coefficient;
				try {
					coefficient = (BigInteger) method.invoke(crtKey, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				args = ReflectionCache.packArguments(primeP);
				method = ReflectionCache.getMethod(6428640339452551517L, key);
				Object reducedP;
				try {
					reducedP = method.invoke(input, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				args = ReflectionCache.packArguments(exponentP, primeP);
				method = ReflectionCache.getMethod(6798862290260702993L, key);
				BigInteger partP;
				try {
					partP = (BigInteger) method.invoke(reducedP, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				args = ReflectionCache.packArguments(primeQ);
				method = ReflectionCache.getMethod(6428640339452551517L, key);
				Object reducedQ;
				try {
					reducedQ = method.invoke(input, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				args = ReflectionCache.packArguments(exponentQ, primeQ);
				method = ReflectionCache.getMethod(6798862290260702993L, key);
				BigInteger partQ;
				try {
					partQ = (BigInteger) method.invoke(reducedQ, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				args = ReflectionCache.packArguments(partQ);
				method = ReflectionCache.getMethod(6443548705092443440L, key);
				BigInteger h;
				try {
					h = (BigInteger) method.invoke(partP, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				args = ReflectionCache.packArguments(coefficient);
				method = ReflectionCache.getMethod(6799105809428475028L, key);
				try {
					h = (BigInteger) method.invoke(h, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				args = ReflectionCache.packArguments(primeP);
				method = ReflectionCache.getMethod(6798200652281040178L, key);
				try {
					h = (BigInteger) method.invoke(h, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				args = ReflectionCache.packArguments(primeQ);
				method = ReflectionCache.getMethod(6799105809428475028L, key);
				Object scaled;
				try {
					scaled = method.invoke(h, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				args = ReflectionCache.packArguments(partQ);
				method = ReflectionCache.getMethod(6799176953109106583L, key);
				BigInteger result;
				try {
					result = (BigInteger) method.invoke(scaled, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				// Результат сверяется с входным значением обратным преобразованием
				args = ReflectionCache.packArguments(modulusKey);
				method = ReflectionCache.getMethod(6427343749791860216L, key);
				Object modulus;
				try {
					modulus = method.invoke(crtKey, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				args = ReflectionCache.packArguments(publicExponent, modulus);
				method = ReflectionCache.getMethod(6798862290260702993L, key);
				BigInteger check;
				try {
					check = (BigInteger) method.invoke(result, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				args = ReflectionCache.packArguments(input);
				method = ReflectionCache.getMethod(6798634886276588671L, key);
				boolean matches;
				try {
					matches = (Boolean) method.invoke(check, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				
				if (matches) {
					return result;
				}
				throw new IllegalStateException(BigIntegerCodec.decryptString(3932100 + 20086, 3932100 + 21675, (int) key));
			}
		}
		
		args = ReflectionCache.packArguments((short) exponentKeyHigh, exponentKeyLow);
		method = ReflectionCache.getMethod(6428848627042766558L, key);
		Object exponent;
		try {
			exponent = method.invoke(this.state, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		
		args = ReflectionCache.packArguments(modulusKey);
		method = ReflectionCache.getMethod(6427343749791860216L, key);
		Object modulus;
		try {
			modulus = method.invoke(this.state, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
		
		args = ReflectionCache.packArguments(exponent, modulus);
		method = ReflectionCache.getMethod(6798862290260702993L, key);
		try {
			return (BigInteger) method.invoke(input, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}

	private static final String[] encodedStrings;
	private static final String[] decodedStrings;
	
	static {
		String[] data = new String[4];
		int index = 0;
		String src = "";
		int length = ""
				.length();
		char segmentLength = '\u0003';
		int pos = -1;
		int seed = 58;
		boolean secondTable = false;
		
		while (true) {
		    pos++;
		    char[] chars = src.substring(pos, pos + segmentLength).toCharArray();
		    
		    // Расшифровка
		    int i = 0;
		    do {
		        int mask;
		        switch (i % 7) {
		            case 0: mask = 25; break;
		            case 1: mask = 85; break;
		            case 2: mask = 21; break;
		            case 3: mask = 89; break;
		            case 4: mask = 105; break;
		            case 5: mask = 74; break;
		            default: mask = 88; break;
		        }
		        chars[i] = (char) (chars[i] ^ (seed ^ mask));
		        i++;
		    } while (i < chars.length);
		    
		    data[index++] = new String(chars).intern();
		    // Длина следующего фрагмента хранится в символе после текущего
		    if ((pos += segmentLength) < length) {
		        segmentLength = src.charAt(pos);
		        continue;
		    }
		    if (secondTable) {
		        break;
		    }
		    
		    // Переход ко второй таблице
		    secondTable = true;
		    src = "";
		    length = ""
		            .length();
		    segmentLength = '\u001f';
		    pos = -1;
		    seed = 44;
		}
		
		// Расшифровка завершена, массив data содержит результаты
		
		encodedStrings = data;
		decodedStrings = new String[4];
	}

	private static String decryptString(int key1, int key2, int key3) {
	    int hashKey = (key1 ^ key3 ^ 0x1350) & 0xFFFF;
	    if (decodedStrings[hashKey] == null) {
	        char[] encoded = encodedStrings[hashKey].toCharArray();
	        char ksX_init;
	        switch (encoded[0] & 0xFF) {
	            case 0 -> ksX_init = (char) 0x43;
	            case 1 -> ksX_init = (char) 0xCD;
	            case 2 -> ksX_init = (char) 0x0B;
	            case 3 -> ksX_init = (char) 0x40;
	            case 4 -> ksX_init = (char) 0x08;
	            case 5 -> ksX_init = (char) 0xAB;
	            case 6 -> ksX_init = (char) 0xD4;
	            case 7 -> ksX_init = (char) 0x95;
	            case 8 -> ksX_init = (char) 0x5D;
	            case 9 -> ksX_init = (char) 0xA5;
	            case 10 -> ksX_init = (char) 0x76;
	            case 11 -> ksX_init = (char) 0x1F;
	            case 12 -> ksX_init = (char) 0x2F;
	            case 13 -> ksX_init = (char) 0xE3;
	            case 14 -> ksX_init = (char) 0x55;
	            case 15 -> ksX_init = (char) 0xFC;
	            case 16 -> ksX_init = (char) 0xCB;
	            case 17 -> ksX_init = (char) 0x99;
	            case 18 -> ksX_init = (char) 0x61;
	            case 19 -> ksX_init = (char) 0x2B;
	            case 20 -> ksX_init = (char) 0x85;
	            case 21 -> ksX_init = (char) 0x98;
	            case 22 -> ksX_init = (char) 0x0C;
	            case 23 -> ksX_init = (char) 0xEC;
	            case 24 -> ksX_init = (char) 0x96;
	            case 25 -> ksX_init = (char) 0x6D;
	            case 26 -> ksX_init = (char) 0x59;
	            case 27 -> ksX_init = (char) 0xCE;
	            case 28 -> ksX_init = (char) 0x0A;
	            case 29 -> ksX_init = (char) 0xB6;
	            case 30 -> ksX_init = (char) 0x31;
	            case 31 -> ksX_init = (char) 0x10;
	            case 32 -> ksX_init = (char) 0xC0;
	            case 33 -> ksX_init = (char) 0xAC;
	            case 34 -> ksX_init = (char) 0x13;
	            case 35 -> ksX_init = (char) 0x01;
	            case 36 -> ksX_init = (char) 0x5A;
	            case 37 -> ksX_init = (char) 0x03;
	            case 38 -> ksX_init = (char) 0x9F;
	            case 39 -> ksX_init = (char) 0x7D;
	            case 40 -> ksX_init = (char) 0xE4;
	            case 41 -> ksX_init = (char) 0xFE;
	            case 42 -> ksX_init = (char) 0x88;
	            case 43 -> ksX_init = (char) 0x16;
	            case 44 -> ksX_init = (char) 0x6F;
	            case 45 -> ksX_init = (char) 0x63;
	            case 46 -> ksX_init = (char) 0xFF;
	            case 47 -> ksX_init = (char) 0xCA;
	            case 48 -> ksX_init = (char) 0x9E;
	            case 49 -> ksX_init = (char) 0xE6;
	            case 50 -> ksX_init = (char) 0x4D;
	            case 51 -> ksX_init = (char) 0x79;
	            case 52 -> ksX_init = (char) 0x72;
	            case 53 -> ksX_init = (char) 0x6C;
	            case 54 -> ksX_init = (char) 0xA0;
	            case 55 -> ksX_init = (char) 0xF8;
	            case 56 -> ksX_init = (char) 0xBF;
	            case 57 -> ksX_init = (char) 0x9B;
	            case 58 -> ksX_init = (char) 0x74;
	            case 59 -> ksX_init = (char) 0x1B;
	            case 60 -> ksX_init = (char) 0xA6;
	            case 61 -> ksX_init = (char) 0xF9;
	            case 62 -> ksX_init = (char) 0x26;
	            case 63 -> ksX_init = (char) 0x34;
	            case 64 -> ksX_init = (char) 0x06;
	            case 65 -> ksX_init = (char) 0xC8;
	            case 66 -> ksX_init = (char) 0xB1;
	            case 67 -> ksX_init = (char) 0x5F;
	            case 68 -> ksX_init = (char) 0x49;
	            case 69 -> ksX_init = (char) 0x5C;
	            case 70 -> ksX_init = (char) 0x38;
	            case 71 -> ksX_init = (char) 0x37;
	            case 72 -> ksX_init = (char) 0x53;
	            case 73 -> ksX_init = (char) 0x18;
	            case 74 -> ksX_init = (char) 0xA9;
	            case 75 -> ksX_init = (char) 0x3D;
	            case 76 -> ksX_init = (char) 0x8F;
	            case 77 -> ksX_init = (char) 0x45;
	            case 78 -> ksX_init = (char) 0xD9;
	            case 79 -> ksX_init = (char) 0xE8;
	            case 80 -> ksX_init = (char) 0x65;
	            case 81 -> ksX_init = (char) 0xD8;
	            case 82 -> ksX_init = (char) 0x2A;
	            case 83 -> ksX_init = (char) 0xB2;
	            case 84 -> ksX_init = (char) 0x8C;
	            case 85 -> ksX_init = (char) 0x27;
	            case 86 -> ksX_init = (char) 0xF3;
	            case 87 -> ksX_init = (char) 0xA8;
	            case 88 -> ksX_init = (char) 0x81;
	            case 89 -> ksX_init = (char) 0x6A;
	            case 90 -> ksX_init = (char) 0xD5;
	            case 91 -> ksX_init = (char) 0xAD;
	            case 92 -> ksX_init = (char) 0xB9;
	            case 93 -> ksX_init = (char) 0x9A;
	            case 94 -> ksX_init = (char) 0x54;
	            case 95 -> ksX_init = (char) 0x3A;
	            case 96 -> ksX_init = (char) 0x8A;
	            case 97 -> ksX_init = (char) 0xC9;
	            case 98 -> ksX_init = (char) 0x20;
	            case 99 -> ksX_init = (char) 0x19;
	            case 100 -> ksX_init = (char) 0xBE;
	            case 101 -> ksX_init = (char) 0x6E;
	            case 102 -> ksX_init = (char) 0x3E;
	            case 103 -> ksX_init = (char) 0xE5;
	            case 104 -> ksX_init = (char) 0x62;
	            case 105 -> ksX_init = (char) 0x0D;
	            case 106 -> ksX_init = (char) 0xB0;
	            case 107 -> ksX_init = (char) 0x28;
	            case 108 -> ksX_init = (char) 0xE9;
	            case 109 -> ksX_init = (char) 0x2D;
	            case 110 -> ksX_init = (char) 0xD6;
	            case 111 -> ksX_init = (char) 0x4C;
	            case 112 -> ksX_init = (char) 0x71;
	            case 113 -> ksX_init = (char) 0x09;
	            case 114 -> ksX_init = (char) 0x4E;
	            case 115 -> ksX_init = (char) 0xAF;
	            case 116 -> ksX_init = (char) 0xE7;
	            case 117 -> ksX_init = (char) 0xDB;
	            case 118 -> ksX_init = (char) 0x1A;
	            case 119 -> ksX_init = (char) 0xED;
	            case 120 -> ksX_init = (char) 0xDF;
	            case 121 -> ksX_init = (char) 0x1D;
	            case 122 -> ksX_init = (char) 0xB4;
	            case 123 -> ksX_init = (char) 0x80;
	            case 124 -> ksX_init = (char) 0xC5;
	            case 125 -> ksX_init = (char) 0x90;
	            case 126 -> ksX_init = (char) 0x36;
	            case 127 -> ksX_init = (char) 0xEA;
	            case 128 -> ksX_init = (char) 0x68;
	            case 129 -> ksX_init = (char) 0x1E;
	            case 130 -> ksX_init = (char) 0x41;
	            case 131 -> ksX_init = (char) 0x11;
	            case 132 -> ksX_init = (char) 0xB5;
	            case 133 -> ksX_init = (char) 0xB8;
	            case 134 -> ksX_init = (char) 0x05;
	            case 135 -> ksX_init = (char) 0x23;
	            case 136 -> ksX_init = (char) 0xFA;
	            case 137 -> ksX_init = (char) 0xF2;
	            case 138 -> ksX_init = (char) 0x2C;
	            case 139 -> ksX_init = (char) 0x30;
	            case 140 -> ksX_init = (char) 0x91;
	            case 141 -> ksX_init = (char) 0x78;
	            case 142 -> ksX_init = (char) 0x89;
	            case 143 -> ksX_init = (char) 0x24;
	            case 144 -> ksX_init = (char) 0x00;
	            case 145 -> ksX_init = (char) 0xF4;
	            case 146 -> ksX_init = (char) 0x3B;
	            case 147 -> ksX_init = (char) 0x75;
	            case 148 -> ksX_init = (char) 0x32;
	            case 149 -> ksX_init = (char) 0xC2;
	            case 150 -> ksX_init = (char) 0xDA;
	            case 151 -> ksX_init = (char) 0xFB;
	            case 152 -> ksX_init = (char) 0xC3;
	            case 153 -> ksX_init = (char) 0x73;
	            case 154 -> ksX_init = (char) 0x0F;
	            case 155 -> ksX_init = (char) 0xDC;
	            case 156 -> ksX_init = (char) 0x21;
	            case 157 -> ksX_init = (char) 0x92;
	            case 158 -> ksX_init = (char) 0x46;
	            case 159 -> ksX_init = (char) 0x58;
	            case 160 -> ksX_init = (char) 0xBB;
	            case 161 -> ksX_init = (char) 0x35;
	            case 162 -> ksX_init = (char) 0xAE;
	            case 163 -> ksX_init = (char) 0xD0;
	            case 164 -> ksX_init = (char) 0x2E;
	            case 165 -> ksX_init = (char) 0xBD;
	            case 166 -> ksX_init = (char) 0x4A;
	            case 167 -> ksX_init = (char) 0x51;
	            case 168 -> ksX_init = (char) 0x86;
	            case 169 -> ksX_init = (char) 0x7A;
	            case 170 -> ksX_init = (char) 0xDE;
	            case 171 -> ksX_init = (char) 0x39;
	            case 172 -> ksX_init = (char) 0x04;
	            case 173 -> ksX_init = (char) 0xAA;
	            case 174 -> ksX_init = (char) 0x82;
	            case 175 -> ksX_init = (char) 0x9C;
	            case 176 -> ksX_init = (char) 0x15;
	            case 177 -> ksX_init = (char) 0xCC;
	            case 178 -> ksX_init = (char) 0xA2;
	            case 179 -> ksX_init = (char) 0xCF;
	            case 180 -> ksX_init = (char) 0xF7;
	            case 181 -> ksX_init = (char) 0xD7;
	            case 182 -> ksX_init = (char) 0xF5;
	            case 183 -> ksX_init = (char) 0xB3;
	            case 184 -> ksX_init = (char) 0x57;
	            case 185 -> ksX_init = (char) 0xEE;
	            case 186 -> ksX_init = (char) 0x67;
	            case 187 -> ksX_init = (char) 0xEB;
	            case 188 -> ksX_init = (char) 0x47;
	            case 189 -> ksX_init = (char) 0x70;
	            case 190 -> ksX_init = (char) 0x6B;
	            case 191 -> ksX_init = (char) 0x66;
	            case 192 -> ksX_init = (char) 0x3F;
	            case 193 -> ksX_init = (char) 0xEF;
	            case 194 -> ksX_init = (char) 0x3C;
	            case 195 -> ksX_init = (char) 0xF1;
	            case 196 -> ksX_init = (char) 0x4B;
	            case 197 -> ksX_init = (char) 0xC7;
	            case 198 -> ksX_init = (char) 0xF0;
	            case 199 -> ksX_init = (char) 0x25;
	            case 200 -> ksX_init = (char) 0x14;
	            case 201 -> ksX_init = (char) 0x7F;
	            case 202 -> ksX_init = (char) 0xBA;
	            case 203 -> ksX_init = (char) 0xA7;
	            case 204 -> ksX_init = (char) 0x87;
	            case 205 -> ksX_init = (char) 0xBC;
	            case 206 -> ksX_init = (char) 0xD3;
	            case 207 -> ksX_init = (char) 0xF6;
	            case 208 -> ksX_init = (char) 0x5B;
	            case 209 -> ksX_init = (char) 0x17;
	            case 210 -> ksX_init = (char) 0x8D;
	            case 211 -> ksX_init = (char) 0x84;
	            case 212 -> ksX_init = (char) 0x44;
	            case 213 -> ksX_init = (char) 0xB7;
	            case 214 -> ksX_init = (char) 0x9D;
	            case 215 -> ksX_init = (char) 0x64;
	            case 216 -> ksX_init = (char) 0x97;
	            case 217 -> ksX_init = (char) 0x5E;
	            case 218 -> ksX_init = (char) 0x42;
	            case 219 -> ksX_init = (char) 0xFD;
	            case 220 -> ksX_init = (char) 0xC1;
	            case 221 -> ksX_init = (char) 0x93;
	            case 222 -> ksX_init = (char) 0x77;
	            case 223 -> ksX_init = (char) 0x4F;
	            case 224 -> ksX_init = (char) 0xDD;
	            case 225 -> ksX_init = (char) 0xA3;
	            case 226 -> ksX_init = (char) 0x33;
	            case 227 -> ksX_init = (char) 0x69;
	            case 228 -> ksX_init = (char) 0xE1;
	            case 229 -> ksX_init = (char) 0xA4;
	            case 230 -> ksX_init = (char) 0xD1;
	            case 231 -> ksX_init = (char) 0xA1;
	            case 232 -> ksX_init = (char) 0x29;
	            case 233 -> ksX_init = (char) 0x60;
	            case 234 -> ksX_init = (char) 0x94;
	            case 235 -> ksX_init = (char) 0xD2;
	            case 236 -> ksX_init = (char) 0x7B;
	            case 237 -> ksX_init = (char) 0x8E;
	            case 238 -> ksX_init = (char) 0x0E;
	            case 239 -> ksX_init = (char) 0x7C;
	            case 240 -> ksX_init = (char) 0xC4;
	            case 241 -> ksX_init = (char) 0xE0;
	            case 242 -> ksX_init = (char) 0x48;
	            case 243 -> ksX_init = (char) 0x8B;
	            case 244 -> ksX_init = (char) 0xC6;
	            case 245 -> ksX_init = (char) 0x7E;
	            case 246 -> ksX_init = (char) 0x50;
	            case 247 -> ksX_init = (char) 0x1C;
	            case 248 -> ksX_init = (char) 0x22;
	            case 249 -> ksX_init = (char) 0x12;
	            case 250 -> ksX_init = (char) 0xE2;
	            case 251 -> ksX_init = (char) 0x56;
	            case 252 -> ksX_init = (char) 0x52;
	            case 253 -> ksX_init = (char) 0x02;
	            case 254 -> ksX_init = (char) 0x07;
	            default -> ksX_init = (char) 0x83;
	        }
	        int mix = key2 ^ key3;
	        int evenKey = (mix & 0xFF) - ksX_init;
	        if (evenKey < 0) {
	            evenKey += 256;
	        }
	        int oddKey = ((mix & 0xFFFF) >>> 8) - ksX_init;
	        if (oddKey < 0) {
	            oddKey += 256;
	        }
	        for (int i = 0; i < encoded.length; i++) {
	            char prevValue = encoded[i];
	            if (i % 2 == 0) {
	                encoded[i] = (char) (prevValue ^ evenKey);
	                evenKey = (((evenKey >>> 3) | (evenKey << 5)) ^ encoded[i]) & 0xFF;
	            } else {
	                encoded[i] = (char) (prevValue ^ oddKey);
	                oddKey = (((oddKey >>> 3) | (oddKey << 5)) ^ encoded[i]) & 0xFF;
	            }
	        }
	        decodedStrings[hashKey] = new String(encoded).intern();
	    }
	    return decodedStrings[hashKey];
	}
	

}
