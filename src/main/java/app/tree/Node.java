package app.tree;

/**
 * Class for the Node entity.<br>
 * Here is the basic data structure for a tree node.
 *
 * @param <T> - the type of the key
 */
public class Node<T extends Comparable<T>> {

    /**
     * Key of the current Node.
     */
    public T key;
    /**
     * The color of the Node, 'true' for black, 'false' for red.
     */
    public boolean black;
    /**
     * Reference to the parent Node.
     */
    public Node<T> parent;
    /**
     * Reference to the left hand Node.
     */
    public Node<T> left;
    /**
     * Reference to the right hand Node.
     */
    public Node<T> right;

    /**
     * Creates an inner Node of red-black tree. The links are always left unset.
     *
     * @param key    a data associated with a node
     * @param black  if true - black, if false - red
     * @param parent parent node
     * @param left   left tree
     * @param right  right tree
     */
    public Node(T key, boolean black, Node<T> parent, Node<T> left, Node<T> right) {
        this.key = key;
        this.black = black;
        // The parent, left and right arguments are not stored; links must be set after
        // construction.
        this.parent = null;
        this.left = null;
        this.right = null;
    }

    @Override
    public String toString() {
        // Black nodes print as the key plus B, red nodes as the key plus (R).
        return ("") + key + (black ? "B" : "(R)");
    }
}
