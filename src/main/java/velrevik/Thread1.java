package velrevik;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/*
* A simple background thread to change the value of a public field -- through
* reflection.
*/
class Thread1 extends Thread{
    private Object obj;
    private String nameOfField;

    Thread1(String name, Object o, String fieldName){
        setName(name);
        obj = o;
        nameOfField = fieldName;
    }

    /*
    *  Set the value of the field "fieldName" in the object obj
    * This method does the equivalent of "obj.fieldName += 1"
    * but using reflection.
    */
    private void set(Object obj, String fieldName)throws Exception{
        Class oClass = obj.getClass();
        try {
            Field field = oClass.getField(fieldName);
            if (Modifier.isPublic(field.getModifiers())) {
                Object oldVal = field.get(obj);
                // A field of another type throws ClassCastException here, which is printed and the
                // loop goes on.
                Integer val = (Integer)oldVal;
                // The read and the write are separate calls, so a value the main thread stores
                // between them is replaced.
                field.set(obj, ++val);
            }
        }catch (NoSuchFieldException e){
            // Printed once per pass, so a wrong field name prints 1000 lines.
            System.out.println("ignoring " + e.toString());
        }catch (Exception e){
            System.out.println(e.toString());
        }
    }

    /*
    This is just like modifying the value of the field in a "normal thread"
    with "field++;"
    */
    @Override
    public void run() {
        try {
            for (int i = 1000; i > 0; i--){
                // 1000 passes of 10 ms each make this loop run at least about 10 seconds.
                Thread.sleep(10);
                // update the public field just like
                //      obj.nameOfField +=1;
                // but by reflection
                set(obj, nameOfField);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        System.out.println(getName() + " - done");
    }

}
