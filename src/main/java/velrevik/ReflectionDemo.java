package velrevik;

/*
* This class works with the Thread1 class. It runs a background thread that
* sets the value of a monitored public variable.
*
*/
public class ReflectionDemo {
    /**
     * Must stay a public int field: Thread1 finds it with getField, which returns public fields
     * only, and casts its value to Integer.
     */
    public int sharedVar;

    public static void main(String args[]){
        try{
            ReflectionDemo myDemo= new ReflectionDemo();
            Thread1 t1 = new Thread1("threadOne", myDemo, "sharedVar");
            t1.start();
            Thread.sleep(10);   //give thread1 a chance to run
            // update the shared var from the main thread while thread1 also changes it
            for (int ii = 0; ii < 1000; ii++){
                myDemo.setField(ii);
                System.out.print(".");
                // True at zero too, so a line break follows the first dot, then every 80 dots.
                if (ii%80==0) System.out.println();
            }
            t1.join();
        }catch(InterruptedException e){}

        System.out.println(Thread.currentThread().getName() + " - done");
    }

    /*
    * Sets the field directly; the background thread changes the same field
    * through reflection.
    */
    void setField(int value) throws InterruptedException{
        sharedVar = value;
        Thread.sleep(10);
    }
}
