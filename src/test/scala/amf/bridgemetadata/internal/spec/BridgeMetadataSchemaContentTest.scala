/*
 * Checks the bridge metadata schema by validating JSON text through ValidateExample.errors: the
 * complete document must yield no errors, and each rule-breaking document exactly one, compared as
 * instance path, keyword and first argument.
 */
package amf.bridgemetadata.internal.spec

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BridgeMetadataSchemaContentTest {

  /** Errors of a document, each as (instance path, keyword, first argument). */
  private def rejection(document: String): Seq[(String, String, String)] =
    // String.valueOf turns the first argument into text even when it is null, so the tuple compare
    // never dereferences it.
    ValidateExample.errors(document).map(m => (m.getInstanceLocation.toString, m.getType, String.valueOf(m.getArguments()(0))))

  @Test
  def fullDocumentValidates(): Unit = {
    val document =
      """{"customSkills": [{"id": "s1", "name": "N", "description": "D", "tags": ["t"],
        |  "inputModes": ["text"], "output_modes": ["text"],
        |  "securityRequirements": [{"schemes": {"oauth": {"list": ["read"]}}, "apiKey": ["k"]}]}],
        | "disabledSkills": ["base-1", "s1"]}""".stripMargin
    // Passing shows that output_modes sits beside inputModes and that oauth takes an object
    // holding a list.
    assertEquals(Seq.empty, ValidateExample.errors(document))
  }

  @Test
  def rulesRejectDocuments(): Unit = {
    assertEquals(Seq(("$", "additionalProperties", "priority")), rejection("""{"priority": 1}"""))
    assertEquals(Seq(("$.customSkills[0]", "required", "description")),
      rejection("""{"customSkills": [{"id": "s1", "name": "N"}]}"""))
    assertEquals(Seq(("$.customSkills[0]", "additionalProperties", "color")),
      rejection("""{"customSkills": [{"id": "s1", "name": "N", "description": "D", "color": "red"}]}"""))
    // Each case below fills the %s slot with one requirement object.
    val requirement = """{"customSkills": [{"id": "s1", "name": "N", "description": "D", "security_requirements": [%s]}]}"""
    // A bare array for oauth fails here, whereas the full document gave oauth an object with a
    // list.
    assertEquals(Seq(("$.customSkills[0].security_requirements[0].schemes.oauth", "type", "array")),
      rejection(requirement.format("""{"schemes": {"oauth": ["read"]}}""")))
    assertEquals(Seq(("$.customSkills[0].security_requirements[0].apiKey", "type", "string")),
      rejection(requirement.format("""{"apiKey": "k"}""")))
  }
}
