package amf.bridgemetadata.internal.spec

import com.networknt.schema.{InputFormat, JsonSchemaFactory, SpecVersion, ValidationMessage}

import java.nio.file.{Files, Paths}
import scala.jdk.CollectionConverters._

/**
 * Example: validates the bridge metadata JSON file named by the first argument against
 * [[BridgeMetadataSchemaContent.content]]. Prints "valid", or each error with its JSON path and
 * exits with status 1.
 */
object ValidateExample {

  private lazy val schema =
    JsonSchemaFactory.getInstance(SpecVersion.VersionFlag.V7).getSchema(BridgeMetadataSchemaContent.content)

  /** Errors of a bridge metadata document given as JSON text; empty when it is valid. */
  def errors(document: String): Seq[ValidationMessage] =
    schema.validate(document, InputFormat.JSON).asScala.toSeq

  def main(args: Array[String]): Unit = {
    val found = errors(Files.readString(Paths.get(args(0))))
    if (found.isEmpty) println("valid")
    else {
      found.foreach(m => println(m.getMessage))
      sys.exit(1)
    }
  }
}
