/*
 * Dispatches debug commands, sent either as JSON or as a name plus comma-separated text, to
 * methods of FuseSDK by reflection, and returns strings that start with a response-code prefix.
 * genericCallData builds each argument with constructObject, which recurses for enums, containers
 * and constructor calls. Names starting with '?' go to processInternalCommand; any other call goes
 * through execute, which posts the call to the main looper and blocks the caller until a result
 * string appears in returnValues under a random request id. genericCallParam follows the same path
 * from plain strings and matches the method name without regard to case. stringify turns results
 * into JSON text, and the logged callbacks and log buffer can be read back as JSON or HTML.
 */
package com.zalvebex.debug;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.WindowManager;

import com.zalvebex.BridgeHandler;
import com.zalvebex.FuseSDK;
import com.zalvebex.fuseapi.FuseAPI;
import com.zalvebex.log.FuseLog;
import com.zalvebex.util.StringUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuseBridgeHandler implements BridgeHandler {
	/**
	 * Maps a primitive Class to a class whose String constructor turns text into a value for that
	 * primitive, as used for map keys in constructObject and for arguments in genericCallParam.
	 */
	private static final Map classForPrimitive = new PrimitiveClassMap();
	/**
	 * Checked before Class.forName whenever a type name arrives in a request, so names it holds
	 * resolve without a class-loader lookup.
	 */
	private static final Map classFromString = new ClassNameMap();
	/**
	 * Table of code prefixes: every success or error string this handler returns starts with one
	 * of its entries, followed by free text.
	 */
	final static SparseArray responseCodes = new ResponseCodeMap();
		
	/**
	 * Help text that the "?" command appends after the reflected method list; each name before
	 * "//" matches a branch in processInternalCommand exactly.
	 */
	private static final String internalCommands = "" +
		"? //List all commands\n" +
		"?Ambiguous:RegisterCustomEventInt //Calls the registerCustomEvent(int, int) function\n" +
		"?Ambiguous:RegisterCustomEventString //Calls the registerCustomEvent(int, String) function\n" +
		"?Provider:ConfigureInMobi //Configure package IDs on InMobi (packageName, packageLabel, installerPackage, version)\n" +
		"?GetOrientation //Returns the current device orientation\n" +
		"?GetWaterfall //Returns the state of the specified waterfall\n" +
		"?HasSessionStarted //Returns whether the session has started successfully\n" +
		"?StealCallbacks //Overwrites the callbacks with an internal class\n" +
		"?ClearCallbacks //Clear the callback buffer\n" +
		"?GetCallbacks //Return the callback log\n" +
		"?ClearLogs //Clear the log buffer\n" +
		"?GetLogs //Return the log buffer\n";
	
	//Concurrency
	final Semaphore arrayLock = new Semaphore(1);
	
	/**
	 * Results of main-thread calls, keyed by the random request id from execute; it is
	 * package-visible so entries can be stored from outside this class, and they are read and
	 * removed under arrayLock.
	 */
	@SuppressWarnings("unchecked")
	SparseArray returnValues = new SparseArray();
	/**
	 * Raw callback JSON strings in arrival order: logCallback adds them, ?GetCallbacks joins them
	 * and ?ClearCallbacks empties the list.
	 */
	@SuppressWarnings("unchecked")
	private List loggedCallbacks = new LinkedList();
	/**
	 * Supplies the request ids that key returnValues in execute.
	 */
	private SecureRandom rand = new SecureRandom();
	/**
	 * Created on the first ?StealCallbacks and reused afterwards, so repeated calls install the
	 * same listener object.
	 */
	private FuseBridgeSDKListener callbackListener;
	/**
	 * Result body for commands that produce no value; stringify also returns it for null.
	 */
	private static final String NullJSON = "{ \"Null\":\"\" }";
	
	
	/**
	 * The environment string is ignored, so this handler behaves the same whatever is passed.
	 */
	@Override
	public void setEnv(String env) {
		//Do nothing
	}

	/**
	 * Resolves className through classFromString, falling back to Class.forName, and writes the
	 * type to outKlass[0] and the built value to outBox[0], then returns true. On failure it
	 * returns false and outBox[0] holds a code-prefixed message instead, which callers pass back
	 * unchanged. A non-object value becomes an enum constant or is used as is. A JSONObject must
	 * describe either a container (genericTypes, insertFunc, values) or a constructor call
	 * (constructorTypes, values).
	 */
	@SuppressWarnings("unchecked")
	private boolean constructObject(String className, Object value, Class[] outKlass, Object[] outBox) {
		Class paramType = null;
		Class[] paramTypes = {};
		Object[] params = {};
		Constructor constructor;
        boolean success = true;
		
        try {
            if(classFromString.containsKey(className)) {
            	paramType = (Class) classFromString.get(className);
            } else {
            	paramType = Class.forName(className);
            }
        } catch (ClassNotFoundException cnfe) {
        	cnfe.printStackTrace();
			outBox[0] = responseCodes.get(593) + "Could not create object with class: " + className;
			return false;
        }
        // The resolved type is reported even when the value passes through unchanged, because
        // callers use these exact classes to look up methods and constructors.
        outKlass[0] = paramType;
        if(!(value instanceof JSONObject)) {
        	//Enum types
        	if(paramType.isEnum()) {
        		try {
					// The static valueOf(String) is invoked with the raw value, so "LEFT" yields
					// the constant named LEFT; an unknown name fails with the 593 message.
					outBox[0] = paramType.getMethod("valueOf", new Class[] {String.class}).invoke(null, value);
				} catch (Exception e) {
					e.printStackTrace();
					outBox[0] = responseCodes.get(593) + "Could not create Enum of type " + className + " using value " + value.toString();
					return false;
				}
        	} else {
        		outBox[0] = value;
        	}
        } else {
        	//Check for a generic or constructor definition
        	JSONObject jsonValue = (JSONObject)value;
        	
        	JSONArray genericTypes = jsonValue.optJSONArray("genericTypes");
        	JSONArray constructorTypes = jsonValue.optJSONArray("constructorTypes");
        	
        	// When both keys are present, genericTypes wins and constructorTypes is ignored.
        	if(genericTypes == null && constructorTypes == null) {
				outBox[0] = responseCodes.get(599) + "No genericTypes or constructorTypes specified";
				return false;
			}
        		
			// More than one generic type selects the map path, with the key type at index 0 and
			// the value type at index 1. Otherwise the collection path uses index 0 as the element
			// type.
			if(genericTypes != null) {
				//Generics
	            if(genericTypes.length() > 1) {
					//Map type
					JSONObject mapValues = jsonValue.optJSONObject("values");
					// insertFunc names the method that adds each entry, looked up with (Object,
					// Object) parameters; for example "put" on java.util.HashMap with values
					// {"1":"a"}.
					String insertFunc = jsonValue.optString("insertFunc", null);
					
					if(mapValues == null || insertFunc == null) {
						outBox[0] = responseCodes.get(599) + "No values object inside parameter definition";
						return false;
					}
					
					//Instantiate the map first
					try {
						// The container is created through its public no-argument constructor; if
						// that fails, the 593 message results.
						outBox[0] = paramType.newInstance();
					} catch (Exception e) {
						e.printStackTrace();
						outBox[0] = responseCodes.get(593) + "Could not create object with class: " + className;
						return false;
					}

					//Convert the map keys to the correct type
					Class keyClass;
					try {
						String keyClassName = genericTypes.optString(0, null);
						if(keyClassName == null) {
							outBox[0] = responseCodes.get(599) + "Generic types array does not contain strings";
							return false;
						}
						if(classFromString.containsKey(keyClassName)) {
			            	keyClass = (Class) classFromString.get(keyClassName);
			            } else {
			            	keyClass = Class.forName(keyClassName);
			            }
					} catch (ClassNotFoundException cnfe) {
						outBox[0] = responseCodes.get(593) + "Could not create object with class: " + className;
						return false;
					}
					// JSON object keys are always strings, so a primitive key type is converted by
					// calling the String constructor of the class that classForPrimitive gives for
					// it, while any other key type must accept the String as is.
					Constructor primitiveConstructor = null;
					try {
						if(keyClass.isPrimitive()) {
							primitiveConstructor = ((Class) classForPrimitive.get(keyClass)).getConstructor(String.class);
						}
					} catch (Exception e) {
						e.printStackTrace();
						outBox[0] = responseCodes.get(593) + "Could not create any map keys of type " + keyClass.getName();
						return false;
					}

					String key;
					Object keyObject;
					for (Iterator it = mapValues.keys();it.hasNext();) {
						key = (String)it.next();
						try {
							if(primitiveConstructor != null) {
								keyObject = primitiveConstructor.newInstance(key);
							} else if(keyClass.isAssignableFrom(key.getClass())) {
								keyObject = key;
							} else {
								// A key type that a String can't be assigned to lands in the catch
								// below and produces the 593 conversion message.
								throw null;
							}
						} catch (Exception e) {
							e.printStackTrace();
							outBox[0] = responseCodes.get(593) + "Could not convert " + key + " into type " + keyClass.getName();
							return false;	//Error - could not convert the key to a primitive
						}
						Object mapValue = mapValues.opt(key);
						String valuesClassName = genericTypes.optString(1, null);
						
						if(keyObject == null || mapValue == null || valuesClassName == null) {
							outBox[0] = responseCodes.get(599) + "Map does not contain valid data";
							return false;
						}
							
						paramTypes = new Class[1];
						params = new Object[1];
						// Each value is built recursively with the value type, so map values may
						// themselves be containers or constructor calls; a nested failure message
						// is copied up unchanged.
						success = constructObject(valuesClassName, mapValue, paramTypes, params);

						if(!success) {
							//Propagate failure
							outBox[0] = params[0];
							return false;
						}
						
						try {
							//Insert the key and value into the map
							Method targetFunction = paramType.getMethod(insertFunc, new Class[] {Object.class, Object.class});
							targetFunction.invoke(outBox[0], keyObject, params[0]);
						} catch (Exception e) {
							e.printStackTrace();
							outBox[0] = responseCodes.get(593) + "Could not call insert function " + className + " using value " + value.toString();
							return false;
						}
					}
	            } else {
	            	//List/Set/Array type
	            	JSONArray listValues = jsonValue.optJSONArray("values");
	            	String insertFunc = jsonValue.optString("insertFunc", null);
	            	
	            	if(listValues == null || insertFunc == null) {
						outBox[0] = responseCodes.get(599) + "No values array inside parameter definition";
						return false;
					}
	            	
	            	//Instantiate the list first
					try {
						outBox[0] = paramType.newInstance();
					} catch (Exception e) {
						e.printStackTrace();
						outBox[0] = responseCodes.get(593) + "Could not create object with class: " + className;
						return false;
					}
	            	
					//Convert the JSONArray into an Object[], and insert accordingly
					for (int i=0; i<listValues.length(); i++) {
						Object listValue = listValues.opt(i);
						String valuesClassName = genericTypes.optString(0, null);
						
						if(listValue == null || valuesClassName == null) {
							outBox[0] = responseCodes.get(599) + "Map does not contain valid data";
							return false;
						}
							
						paramTypes = new Class[1];
						params = new Object[1];
						success = constructObject(valuesClassName, listValue, paramTypes, params);
					
						if(!success) {
							//Propagate failure
							outBox[0] = params[0];
							return false;
						}
						
						try {
							//Insert the list value
							Method targetFunction = paramType.getMethod(insertFunc, new Class[] {Object.class});
							targetFunction.invoke(outBox[0], params[0]);
						} catch (Exception e) {
							e.printStackTrace();
							outBox[0] = responseCodes.get(593) + "Could not call insert function " + className + " using value " + value.toString();
							return false;
						}
					}
				}
			} else {
	            // constructorTypes and values are paired by index: extra values are ignored, and a
	            // missing value makes opt return null, which leads to the 599 message.
	            JSONArray constructorValues = jsonValue.optJSONArray("values");
	            
	            if(constructorValues == null) {
					outBox[0] = responseCodes.get(599) + "No values array inside parameter definition";
					return false;
	            }
	            
	            //Invoke correct constructor;
	            paramTypes = new Class[constructorTypes.length()];
	            params = new Object[constructorTypes.length()];
	            
	            for (int i=0; i<paramTypes.length; i++) {
					String innerClassName = constructorTypes.optString(i, null);
					Object innerValue = constructorValues.opt(i);
					
					if(innerClassName == null || innerValue == null) {
						outBox[0] = responseCodes.get(599) + "Constructor parameters do not contain valid data";
						return false;
					}
					
					Class[] tmpKlass = new Class[1];
					Object[] tmpBox = new Object[1];
					// Each argument is built recursively and its resolved class is recorded, so
					// getConstructor below needs a constructor declared with exactly those
					// classes; constructorTypes ["java.lang.String"] selects a (String)
					// constructor.
					success = constructObject(innerClassName, innerValue, tmpKlass, tmpBox);
					
					if(!success) {
						//Propagate failure
						outBox[0] = tmpBox[0];
						return false;
					}
					
					paramTypes[i] = tmpKlass[0];
					params[i] = tmpBox[0];
				}
	            
	            String message;
	            try {
	            	constructor = paramType.getConstructor(paramTypes);
	            	outBox[0] = constructor.newInstance(params);
	            } catch(IllegalArgumentException iae) {
	            	iae.printStackTrace();
	            	message = "Failed constructing class " + paramType.getName() + "\n" + iae.getMessage();
	            	outBox[0] = responseCodes.get(598) + message;
	            	return false;
	            } catch(InvocationTargetException ite) {
	            	ite.printStackTrace();
	            	message = "Failed constructing class " + paramType.getName() + "\n" + ite.getMessage();
	            	outBox[0] = responseCodes.get(597) + message;
	            	return false;
	            } catch(ExceptionInInitializerError eiie) {
	            	eiie.printStackTrace();
	            	message = "Failed constructing class " + paramType.getName() + "\n" + eiie.getMessage();
	            	outBox[0] = responseCodes.get(597) + message;
	            	return false;
	            } catch (Exception e) {
	            	e.printStackTrace();
	            	message = "Failed constructing class " + paramType.getName() + "\n" + e.getMessage();
	            	outBox[0] = responseCodes.get(596) + message;
	            	return false;
	            }
	        }
        }
        
        return true;
	}
	
	/**
	 * Runs toCall on the main thread and waits for its string result. It must not be called from
	 * the main looper's own thread, because the posted call could not run while this method
	 * blocks.
	 */
	private String execute(Method toCall, Object... params) {
		String result;
		// One-permit semaphore used as a signal: the permit is taken before posting, so the second
		// acquire blocks until the posted call releases it.
		Semaphore callDone = new Semaphore(1);
		Handler threadHandler = new Handler(Looper.getMainLooper());
		// The random id keys the result, so concurrent callers each read their own entry in the
		// shared array.
		int reqID = rand.nextInt();
		
		try {
			callDone.acquire();
			threadHandler.post(new MainThreadCall(this, toCall, params, reqID, callDone));
			
			//Now we've fired off the request, we need to wait until the request has been acknowledged
			//We can do this using the same semaphore used in the thread
			callDone.acquire();
			// The read and the delete happen under arrayLock so each result is consumed once and
			// the array does not keep old entries.
			arrayLock.acquireUninterruptibly();
			result = (String) returnValues.get(reqID);
			returnValues.delete(reqID);
			arrayLock.release();
			
			callDone.release();
			// An absent or empty stored result becomes the 591 message.
			if(result == null || result.length() == 0) {
				result = responseCodes.get(591) + "No response received from main thread";
			}
		} catch (InterruptedException ie) {
			ie.printStackTrace();
			// An interrupt while waiting returns the 504 prefix with the exception message.
			result = responseCodes.get(504) + ie.getMessage();
		}
		
		return result;
	}
	
	/**
	 * Expects each log entry as "level,tag,message"; the split limit of 3 keeps commas inside the
	 * message. The first level character picks the style (i bold, e red bold, w blue bold, d and v
	 * plain, anything else italic), and the closing switch emits matching tags.
	 */
	private String htmlLogs(StringBuilder sb, String[] logs) {
		String last;
		int counter;
		
		for (String log : logs) {
			sb.append("<p ");
			String[] lparts = log.split(",", 3);
			
			switch (lparts[0].charAt(0)) {
			case 'i':
				sb.append("><b>");
				break;
			case 'e':
				sb.append("style=\"color:red\"><b>");
				break;
			case 'w':
				sb.append("style=\"color:blue\"><b>");
				break;
			case 'd':
			case 'v':
				sb.append(">");
				break;
			default:
				sb.append("><i>");
			}
			
			sb.append("<kbd>").append(lparts[1]).append(": ").append("</kbd>");
			
			counter = 0;
			last = "";
			while(++counter < 5 && !lparts[2].equals(last)) lparts[2] = Html.fromHtml(last = lparts[2]).toString();				
			sb.append(TextUtils.htmlEncode(lparts[2]));
			
			switch (lparts[0].charAt(0)) {
			case 'i':
			case 'e':
			case 'w':
				sb.append("</b></p>");
				break;
			case 'd':
			case 'v':
				sb.append("</p>");
				break;
			default:
				sb.append("</i></p>");
			}
		}
		
		// Returns the builder's whole content, including anything the caller had already appended.
		return sb.toString();
	}
	
	private void overwriteCallbacks() {
		if(callbackListener == null)
			callbackListener = new FuseBridgeSDKListener(this);
		
		FuseSDK.setListener(callbackListener);
	}
	
	@SuppressWarnings("deprecation")
	private String processInternalCommand(String command, Object... params) {
		String result;
		if(command.equals("?Ambiguous:RegisterCustomEventInt")) {
			// Picking the overload by command name avoids choosing it from JSON types: "3","5"
			// calls registerCustomEvent(3, 5), and the String variant passes the second parameter
			// as text.
			result = stringify(FuseSDK.registerCustomEvent(Integer.parseInt(params[0].toString()), Integer.parseInt(params[1].toString())));
		} else if(command.equals("?Ambiguous:RegisterCustomEventString")) {
			result = stringify(FuseSDK.registerCustomEvent(Integer.parseInt(params[0].toString()), params[1].toString()));
		} else if(command.equals("?Provider:ConfigureInMobi")) {
			try {
				// Sets public static string fields on a class loaded by name. Only the first
				// parameter is required, and up to three more fill the remaining fields in order.
				// Any reflection failure, including the class being absent, returns 593.
				Class infoClass = Class.forName("com.zalvebex.im.commons.core.utilities.info.a");
				infoClass.getField("packageName").set(null, params[0].toString());
				if(params.length > 1) infoClass.getField("packageLoadLabel").set(null, params[1].toString());
				if(params.length > 2) infoClass.getField("installerPackageName").set(null, params[2].toString());
				if(params.length > 3) infoClass.getField("version").set(null, params[3].toString());
				
				result = NullJSON;
			} catch(Exception e) {
				return responseCodes.get(593) + "InMobi not found";
			}
		} else if(command.equals("?GetOrientation")) {
			@SuppressWarnings("static-access")
			WindowManager wm = (WindowManager)FuseAPI.mainActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			// The display rotation is returned as an int wrapped by stringify.
			result = stringify(wm.getDefaultDisplay().getRotation());
		} else if(command.equals("?GetWaterfall")) {
			result = stringify(FuseAPI._getProvidersInWaterfall(params[0].toString()));
		} else if(command.equals("?HasSessionStarted")) {
			result = stringify(FuseAPI._ss);
		} else if(command.equals("?StealCallbacks")) {
			overwriteCallbacks();
			result = NullJSON;
		} else if(command.equals("?ClearCallbacks")) {
			loggedCallbacks.clear();
			result = NullJSON;
		} else if(command.equals("?GetCallbacks")) {
			// With the default " , " delimiter the entries, which are JSON themselves, are wrapped
			// as { "Callbacks":[ a , b ] }. A non-empty first parameter instead gives plain joined
			// text.
			String delimiter = " , ";
			if(params.length > 0 && !params[0].equals(""))
				delimiter = params[0].toString();
			String callbackLogJSON = StringUtil.join(loggedCallbacks, delimiter);
			if(delimiter.equals(" , ")) {
				callbackLogJSON = String.format("{ \"Callbacks\":[ %s ] }", callbackLogJSON);
			}
			result = callbackLogJSON;
		} else if(command.equals("?ClearLogs")) {
			FuseLog.clearBuffer();
			result = NullJSON;
		} else if(command.equals("?GetLogs")) {			
			StringBuilder sb = new StringBuilder();
			String delimiter = " , ";
			if(params.length > 0 && !params[0].equals(""))
				delimiter = params[0].toString();
			// The same default rule applies here, but any custom delimiter switches the output to
			// HTML through htmlLogs, and the delimiter's value is not otherwise used.
			if(delimiter.equals(" , ")) {
				sb.append("{ \"Logs\":[ ");
				
				String[] logs = FuseLog.getLogHistory();
				for (int i=0; i<logs.length; i++) {
					// Log lines are plain text, so each one is quoted to become a valid JSON
					// string.
					sb.append(JSONObject.quote(logs[i]));
					if(i < logs.length - 1) sb.append(delimiter);
				}
				sb.append(" ] }");
				
				result = sb.toString();
			} else {
				result = htmlLogs(sb, FuseLog.getLogHistory());
			}
		} else if(command.equals("?")) {
			StringBuilder response = new StringBuilder();
			// Lists each declared method as "returnType name(paramTypes)" in the same array order
			// that numeric commandIDs index in genericCallData, so a client can read IDs from this
			// listing.
			Method[] methods = FuseSDK.class.getDeclaredMethods();
			StringBuilder paramStringClasses;
			for (Method m : methods) {
				paramStringClasses = new StringBuilder();
				for (Class t : m.getParameterTypes()) {
					paramStringClasses.append(t.getName()).append(", ");
				}
				// Removes the trailing ", "; for a method without parameters the builder stays
				// empty and "()" is printed.
				if(paramStringClasses.length() > 2) {
					paramStringClasses.delete(paramStringClasses.length() - 2, paramStringClasses.length());
				}
				
				response.append(m.getReturnType().getName()).append(" ").append(m.getName()).append("(")
						.append(paramStringClasses).append(")").append('\n');
			}
			result = response.append(internalCommands).toString();
		} else {
			return responseCodes.get(592) + "Internal command not found";
		}
		
		return responseCodes.get(200) + result;
	}
	
	/**
	 * Inserts the json text without validating it.
	 */
	private String resultFromJSON(String json) {
		return String.format("{ \"result\" : %s }", json);
	}
	
	/**
	 * For example, 5 becomes { "result" : { "java.lang.Integer":5}}.
	 */
	final String resultFromObject(Object result) {
		return String.format("{ \"result\" : %s }", stringify(result));
	}
	
	private String stringify(Object result) {
		String prettyReturn;
		if(result == null) return NullJSON;
		String parsedResult = result.toString();
		try {
			// If toString already parses as a JSON object it is embedded raw; otherwise strings
			// are quoted and other values go through JSONObject.wrap.
			new JSONObject(parsedResult);
		} catch (JSONException je) {
			if(result instanceof String) {
				parsedResult = JSONObject.quote(parsedResult);
			} else {
				parsedResult = JSONObject.wrap(result).toString();
			}
		}
		// The key is the runtime class name, so "hi" becomes { "java.lang.String":"hi"}.
		prettyReturn = String.format("{ \"%s\":%s}", result.getClass().getName(), parsedResult);
		try {
			// If the composed text still fails to parse, the fallback quotes toString, so the
			// result is always a parseable object.
			new JSONObject(prettyReturn);
		} catch (JSONException e) {
			prettyReturn = String.format("{ \"%s\":%s}", result.getClass().getName(), JSONObject.quote(result.toString()));
		}
		return prettyReturn;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public String genericCallData(String dataToCall) {
		JSONObject jsonCall;
		try {
			jsonCall = new JSONObject(dataToCall);
		} catch (JSONException e) {
			e.printStackTrace();
			return responseCodes.get(599) + e.getMessage();
		}
		
		// A missing commandID reads as -1, so either an ID of at least 0 or a name is required,
		// and a parameters array must be present even when it is empty.
		int commandID = jsonCall.optInt("commandID", -1);
		String commandName = jsonCall.optString("commandName", null);
		JSONArray parameters = jsonCall.optJSONArray("parameters");
		
		if(commandID < 0 && commandName == null) {
			return responseCodes.get(599) + "No commandID or commandName specified";
		} else if(parameters == null) {
			return responseCodes.get(599) + "No parameters specified";
		}
		
		//Build the data to call with
		Class[] paramClasses = new Class[parameters.length()];
		Object[] params = new Object[parameters.length()];
		Class[] outKlass;
		Object[] outBox;
		boolean success;
		
		// Parameters are built in order, and the first failure returns its message without any
		// call being made.
		for (int i=0; i<paramClasses.length; i++) {
			JSONObject jsonParam = parameters.optJSONObject(i);
			if(jsonParam == null)
				return responseCodes.get(599) + "Parameters array does not contain JSONObjects";
			
			String parameterType = jsonParam.optString("type", null);
			Object parameterData = jsonParam.opt("value");
			
			if(parameterType == null || parameterData == null)
				return responseCodes.get(599) + "Parameter JSONObject does not contain type and value";
			
			outKlass = new Class[1];
			outBox = new Object[1];
			success = constructObject(parameterType, parameterData, outKlass, outBox);
			
			if(!success) {
				return (String) outBox[0];
			}
			
			paramClasses[i] = outKlass[0];
			params[i] = outBox[0];
		}
		
		// '?' names go to processInternalCommand with the built argument objects, and any
		// commandID is ignored.
		if(commandName != null && commandName.charAt(0) == '?') {
			//Internal command
			return processInternalCommand(commandName, params);
		}
			
		try {
			// An ID takes priority over a name; it indexes getDeclaredMethods, while a name needs
			// a declared method whose parameter classes exactly match the built ones.
			if(commandID >= 0 && paramClasses.length == 0) {
				//Regular command with no params
				return execute(FuseSDK.class.getDeclaredMethods()[commandID]);
			} else if(commandID >= 0) {
				//Regular command with parameters
				return execute(FuseSDK.class.getDeclaredMethods()[commandID], params);
			} else if(paramClasses.length == 0) {
				//Reflective command with no params
				return execute(FuseSDK.class.getDeclaredMethod(commandName));
			} else {
				//Reflective command with parameters
				return execute(FuseSDK.class.getDeclaredMethod(commandName, paramClasses), params);
			}
		} catch (IndexOutOfBoundsException e) {
			//Method doesn't exist
			return responseCodes.get(593) + "Method to call does not exist: " + commandID;
		} catch(Exception e) {
			//Method doesn't exist
			String callName;
			// For the ID path, the name is looked up again only to make the error message
			// readable.
			if(commandName == null) {
				callName = FuseSDK.class.getDeclaredMethods()[commandID].getName();
			} else {
				callName = commandName;
			}
			StringBuilder sb = new StringBuilder().append(responseCodes.get(593)).append("Method to call does not exist: ")
					.append(callName).append("( ");
			
			for (Class p : paramClasses) {
				sb.append(p.getName()).append(" ");
			}
			
			sb.append(")\nAttempting to call method with parameters: ( ");
			
			for (Object p : params) {
				sb.append(p.toString()).append(" ");
			}
			
			sb.append(")");
			
			e.printStackTrace();
			return sb.toString();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public String genericCallParam(String command, String parameters) {
		String commandTrimmed = command.trim();
		if(commandTrimmed.charAt(0) == '?') {
			return processInternalCommand(commandTrimmed, parameters.split(","));
		}
		
		//Find this method
		Method targetFunction = null;
		Class[] parameterTypes;
		Method[] methods = FuseSDK.class.getDeclaredMethods();
		for (Method m : methods) {
			// The first case-insensitive match wins, so further overloads with the same name are
			// never chosen.
			if(m.getName().equalsIgnoreCase(commandTrimmed)) {
				targetFunction = m;
				break;
			}
		}
		
		if(targetFunction == null) return responseCodes.get(592) + commandTrimmed;	//Function not found
		
		String[] paramStrings = parameters.trim().split(",");
		parameterTypes = targetFunction.getParameterTypes();
		// When the target has no parameters, or the count of split strings differs from its
		// parameter count, it is executed with no arguments; note that "".split(",") yields one
		// empty string.
		if(parameterTypes.length == 0 ||parameterTypes.length != paramStrings.length) return execute(targetFunction);	//No parameters to be had
		
		Object[] params = new Object[parameterTypes.length];

		//Populate the parameters array with parameters of the correct classes
		try {
			Class primitiveClass;
			for (int i = 0; i < parameterTypes.length; i++) {
				// A primitive parameter is converted through the String constructor of its mapped
				// class, so "42" for an int becomes the result of that constructor called with
				// "42".
				if(parameterTypes[i].isPrimitive()) {
					primitiveClass = (Class) classForPrimitive.get(parameterTypes[i]);
					params[i] = (primitiveClass != null) ? primitiveClass.getConstructor(String.class).newInstance(paramStrings[i]) : null;
				} else if(parameterTypes[i].isAssignableFrom(paramStrings[i].getClass())) {
					params[i] = paramStrings[i];
				} else {
					params[i] = null;
				}
			}
		} catch(IllegalArgumentException iae) {
			iae.printStackTrace();
			return responseCodes.get(598) + iae.getMessage();
		} catch(InvocationTargetException ite) {
			ite.printStackTrace();
			return responseCodes.get(597) + ite.getMessage();
		} catch(ExceptionInInitializerError eiie) {
			eiie.printStackTrace();
			return responseCodes.get(597) + eiie.getMessage();
		} catch (Exception e) {
			e.printStackTrace();
			//Definite error here
			return responseCodes.get(596) + e.getMessage();
		}

		return execute(targetFunction, params);
	}
	
	@SuppressWarnings("unchecked")
	public void logCallback(String callbackJSON) {
		loggedCallbacks.add(callbackJSON);
	}

}
